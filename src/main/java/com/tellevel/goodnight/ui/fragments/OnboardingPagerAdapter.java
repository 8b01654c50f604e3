/*
 * Supplies the two onboarding pages, the online theme view and the theme grid. Each view is built
 * fresh when the pager asks for its position and is itself returned as the page key.
 */
package com.tellevel.goodnight.ui.fragments;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tellevel.goodnight.ui.home.OnlineThemeViewBuilder;
import com.tellevel.goodnight.ui.home.ThemeGridViewBuilder;

final class OnboardingPagerAdapter extends PagerAdapter {
    final OnboardingFragment fragment;
    /**
     * With an online theme file, the online theme view is page 0 and the grid page 1; otherwise the
     * constructor swaps them.
     */
    private int helpIndex = 0;
    private int menuIndex = 1;

    public OnboardingPagerAdapter(OnboardingFragment onboardingFragment) {

        fragment = onboardingFragment;
        if (!onboardingFragment.hasOnlineThemeFile) {
            helpIndex = 1;
            menuIndex = 0;
        }
    }

    public final int getCount() {
        return 2;
    }

    public final Object instantiateItem(ViewGroup viewGroup, int position) {
    	View wrapView;
        if (position == helpIndex) {
            View view = new OnlineThemeViewBuilder().createView(fragment.getActivity());
            viewGroup.addView(view);
            wrapView = view;
        } else if (position == menuIndex) {
            View view = new ThemeGridViewBuilder().createView(fragment.getActivity());
            viewGroup.addView(view);
            wrapView = view;
        } else {
            View view = new OnlineThemeViewBuilder().createView(fragment.getActivity());
            viewGroup.addView(view);
            wrapView = view;
        }
      
        return wrapView;
    }

    public final boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the added view itself as the
        // key object.
        return object == view;
    }
}
