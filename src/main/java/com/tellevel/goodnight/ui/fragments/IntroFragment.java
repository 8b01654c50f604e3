/*
 * Builds a two-page vertical intro: page 0 comes from FirstScreenFactory and page 1 is the sleep
 * settings page. Both are created against the activity and handed to a ThemePreviewPagerAdapter. A
 * save on the first page moves the pager to page 1, and a save on the second does nothing. On
 * resume and pause the fragment passes its simple class name to com.d.a.b.a and com.d.a.b.b.
 */
package com.tellevel.goodnight.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ui.adapters.ThemePreviewPagerAdapter;
import com.tellevel.goodnight.ui.home.FirstScreenFactory;
import com.tellevel.goodnight.ui.home.SleepSettingPage;
import com.tellevel.goodnight.ui.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class IntroFragment extends Fragment {
    private static final String TAG = IntroFragment.class.getSimpleName();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_intro, viewGroup, false);
        VerticalViewPager verticalViewPager = (VerticalViewPager) view.findViewById(R.id.pager);
        List pages = new ArrayList();
        FirstScreenFactory firstScreenFactory = new FirstScreenFactory();
        firstScreenFactory.setListener(new AdvancePageListener(this, verticalViewPager));
        SleepSettingPage sleepSettingPage = new SleepSettingPage();
        sleepSettingPage.setListener(new EmptyPageListener(this));
        // The order of the adds is the page order: the first screen must be index 0 so that
        // AdvancePageListener's move to index 1 reaches the sleep settings page.
        pages.add(firstScreenFactory.createView(getActivity()));
        pages.add(sleepSettingPage.createView(getActivity()));
        ThemePreviewPagerAdapter themePreviewPagerAdapter = new ThemePreviewPagerAdapter(getActivity(), pages);
        verticalViewPager.setAdapter(themePreviewPagerAdapter);
        return view;
    }

    public void onPause() {
        super.onPause();
        com.d.a.b.b(getClass().getSimpleName());
    }

    public void onResume() {
        super.onResume();
        com.d.a.b.a(getClass().getSimpleName());
    }
}
