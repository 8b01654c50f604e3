/*
 * Describes the vertical pager to accessibility services and carries out their scroll requests.
 * Nodes and events name VerticalViewPager as their class, and they are marked scrollable only when
 * the adapter has more than one page. Scroll events also carry the page count and the current
 * item. The forward and backward actions are each offered and carried out only when
 * canScrollHorizontally allows that direction, and carrying one out moves currentItem by one
 * through setCurrentItem.
 */
package com.tellevel.goodnight.ui.widget;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class VerticalPagerAccessibilityHelper extends AccessibilityDelegateCompat
{
	final VerticalViewPager pager;

	VerticalPagerAccessibilityHelper(final VerticalViewPager pager) {
		this.pager = pager;
	}

	/**
	 * False when there is no adapter, or when the adapter has zero or one page.
	 */
	private boolean hasMultiplePages()
	{
		return (pager.adapter != null) && (pager.adapter.getCount() > 1);
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info)
	{
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(VerticalViewPager.class.getName());
		info.setScrollable(hasMultiplePages());
		// Each scroll action is offered only when the pager can move that way.
		if (pager.canScrollHorizontally(1))
		{
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (pager.canScrollHorizontally(-1))
		{
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public final void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event)
	{
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(VerticalViewPager.class.getName());
		AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
		record.setScrollable(hasMultiplePages());
		// The page count and current item go into the record only for scroll events and only
		// with an adapter set.
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && pager.adapter != null)
		{
			record.setItemCount(pager.adapter.getCount());
			record.setFromIndex(pager.currentItem);
			record.setToIndex(pager.currentItem);
		}
	}

	@Override
	public final boolean performAccessibilityAction(final View host, final int action, final Bundle args)
	{
		// The base delegate gets the first chance; only the actions it does not handle reach the
		// page moves below.
		if (super.performAccessibilityAction(host, action, args))
		{
			return true;
		}
		switch (action)
		{
			case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
				if (pager.canScrollHorizontally(1))
				{
					pager.setCurrentItem(pager.currentItem + 1);
					return true;
				}
				return false;
			case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
				if (pager.canScrollHorizontally(-1))
				{
					pager.setCurrentItem(pager.currentItem - 1);
					return true;
				}
				return false;
		}
		// Any other action is reported as not handled.
		return false;
	}
}
