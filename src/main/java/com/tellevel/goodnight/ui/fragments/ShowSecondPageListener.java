package com.tellevel.goodnight.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ShowSecondPageListener implements View.OnClickListener {
    final OnboardingFragment fragment;
    final ViewPager pager;

    ShowSecondPageListener(OnboardingFragment onboardingFragment, ViewPager viewPager) {
        fragment = onboardingFragment;
        pager = viewPager;
    }

    /**
     * Page 1 holds the theme grid if there is an online theme file, else the online theme view.
     */
    public final void onClick(View view) {
        pager.setCurrentItem(1);
    }
}
