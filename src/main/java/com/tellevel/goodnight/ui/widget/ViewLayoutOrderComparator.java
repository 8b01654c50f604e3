/*
 * Orders pager children for layout by their MyViewPager.LayoutParams: non-decor views come before
 * decor views, and views within each group go by ascending childIndex.
 */
package com.tellevel.goodnight.ui.widget;

import android.view.View;

import java.util.Comparator;

final class ViewLayoutOrderComparator
    implements Comparator
{

    ViewLayoutOrderComparator()
    {
    }

    @Override
    public final int compare(Object first, Object second)
    {
        View firstView = (View)first;
        View secondView = (View)second;
        MyViewPager.LayoutParams firstParams = (MyViewPager.LayoutParams) firstView.getLayoutParams();
        MyViewPager.LayoutParams secondParams = (MyViewPager.LayoutParams) secondView.getLayoutParams();
        // Both children must carry MyViewPager.LayoutParams for the casts to hold; two non-decor
        // views with indices 3 and 1 give 2, so index 1 comes first.
        if (firstParams.isDecor != secondParams.isDecor)
        {
            return firstParams.isDecor ? 1 : -1;
        } else
        {
            return firstParams.childIndex - secondParams.childIndex;
        }
    }
}
