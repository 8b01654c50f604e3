package com.tellevel.goodnight.ui.fragments;

import android.support.v4.view.dk;
import android.view.View;

final class PageChangeListener implements dk {
    final OnboardingFragment fragment;

    PageChangeListener(OnboardingFragment onboardingFragment) {
        fragment = onboardingFragment;
    }

    public final void a() {
    }

    public final void a(int i) {
    }

    /**
     * Only the dot for position i is shown. Positions other than 0 and 1 leave both dots
     * unchanged, and the offset f is not used.
     */
    public final void a(int i, float f) {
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
