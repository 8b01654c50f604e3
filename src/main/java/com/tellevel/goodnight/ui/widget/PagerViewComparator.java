/*
 * Orders pager children so that non-decor views come before decor views, and views of the same
 * kind go by ascending childIndex from their layout params.
 */
package com.tellevel.goodnight.ui.widget;

import android.view.View;

import java.util.Comparator;

final class PagerViewComparator implements Comparator
{
	@Override
	public final int compare(final Object lhs, final Object rhs)
	{
		View l = (View) lhs;
		View r = (View) rhs;
		// Both children must carry VerticalViewPager.LayoutParams, or the cast throws
		// ClassCastException.
		VerticalViewPager.LayoutParams lp = (VerticalViewPager.LayoutParams) l.getLayoutParams();
		VerticalViewPager.LayoutParams rp = (VerticalViewPager.LayoutParams) r.getLayoutParams();
		return lp.isDecor != rp.isDecor ? (lp.isDecor ? 1 : -1) : lp.childIndex - rp.childIndex;
	}
}
