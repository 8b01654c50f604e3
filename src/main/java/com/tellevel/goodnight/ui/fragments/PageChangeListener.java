package com.tellevel.goodnight.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final OnboardingFragment fragment;

    PageChangeListener(OnboardingFragment onboardingFragment) {
        fragment = onboardingFragment;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageSelected(int position) {
    }

    /**
     * Only the dot for this position is shown. Positions other than 0 and 1 leave both dots
     * unchanged, and positionOffset is not used.
     */
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch(position){
        case 0: 
            fragment.firstDot.setVisibility(View.VISIBLE);
            fragment.secondDot.setVisibility(View.GONE);
            break;
        case 1:
            fragment.secondDot.setVisibility(View.VISIBLE);
            fragment.firstDot.setVisibility(View.GONE);
            break;
        default: 
        	break;
		}
    }
}
