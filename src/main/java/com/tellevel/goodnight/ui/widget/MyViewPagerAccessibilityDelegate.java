/*
 * Supplies accessibility information and actions for a MyViewPager, reading its adapter and
 * currentItem directly. Node info and events report the pager's class name and whether it can
 * page, while the scroll-forward and scroll-backward actions move the current item by one page
 * through setCurrentItem. Paging is reported as possible only when an adapter holds at least two
 * pages.
 */
package com.tellevel.goodnight.ui.widget;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class MyViewPagerAccessibilityDelegate extends AccessibilityDelegateCompat
{

    MyViewPagerAccessibilityDelegate(MyViewPager pager)
    {
        owner = pager;
    }

    /**
     * True only with an adapter set that holds more than one item; no adapter, or a single page,
     * reports as not scrollable.
     */
    private boolean canPage()
    {
        return owner.adapter != null && owner.adapter.getCount() > 1;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info)
    {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setClassName(MyViewPager.class.getName());
        info.setScrollable(canPage());
        // Scroll-forward is offered only when the pager can move right, and scroll-backward
        // only when it can move left.
        if (owner.canScrollHorizontally(1))
        {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (owner.canScrollHorizontally(-1))
        {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(view, event);
        event.setClassName(MyViewPager.class.getName());
        AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        record.setScrollable(canPage());
        // Item count and current index are filled only for scroll events with an
        // adapter set.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && owner.adapter != null)
        {
            record.setItemCount(owner.adapter.getCount());
            record.setFromIndex(owner.currentItem);
            record.setToIndex(owner.currentItem);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle)
    {
        // Actions the base class handles are done there first; only the ones it leaves unhandled
        // reach the scroll cases below.
        if (super.performAccessibilityAction(view, action, bundle))
        {
            return true;
        }
        // The default case comes first in the listing, but it catches only actions other than the
        // two scroll actions.
        switch (action)
        {
        default:
            return false;

        case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: 
            if (owner.canScrollHorizontally(1))
            {
                // Moves one page right, e.g. from item 2 to item 3, and only when the pager
                // reports it can scroll right.
                owner.setCurrentItem(1 + owner.currentItem);
                return true;
            }
            return false;

        case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: 
            if (owner.canScrollHorizontally(-1))
            {
                owner.setCurrentItem(-1 + owner.currentItem);
                return true;
            }
            // A backward action the pager cannot perform falls through to return false.
            break;
        }
        return false;
    }

    /**
     * The pager this delegate describes and drives.
     */
    final MyViewPager owner;
}
