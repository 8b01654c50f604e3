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

    public final void onPageSelected(int i) {
    }

    /**
     * Only the dot for position i is shown. Positions other than 0 and 1 leave both dots
     * unchanged, and the offset f is not used.
     */
    public final void onPageScrolled(int i, float f, int px) {
        switch(i){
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
