/*
 * When the page it is attached to reports a save, moves the vertical pager on to its second page,
 * index 1.
 */
package com.tellevel.goodnight.ui.fragments;

import com.tellevel.goodnight.ui.home.PageListener;
import com.tellevel.goodnight.ui.widget.VerticalViewPager;

final class AdvancePageListener implements PageListener {
    final IntroFragment fragment;
    final VerticalViewPager pager;

    AdvancePageListener(IntroFragment fragment, VerticalViewPager pager) {
        this.fragment = fragment;
        this.pager = pager;
    }

    public final void onSaved() {
        pager.setCurrentItem(1);
    }
}
