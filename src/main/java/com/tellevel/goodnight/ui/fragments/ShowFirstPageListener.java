package com.tellevel.goodnight.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ShowFirstPageListener implements View.OnClickListener {
    final OnboardingFragment fragment;
    final ViewPager pager;

    ShowFirstPageListener(OnboardingFragment onboardingFragment, ViewPager viewPager) {
        fragment = onboardingFragment;
        pager = viewPager;
    }

    /**
     * Page 0 holds the online theme view if there is an online theme file, else the theme grid.
     */
    public final void onClick(View view) {
        pager.setCurrentItem(0);
    }
}
