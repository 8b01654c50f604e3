/*
 * Shows a two-page theme pager with two dots beneath it, colored from ThemeResources. Whether
 * ThemeManager has an online theme file decides the page order, and when it has none the title and
 * description switch to the intro effect texts. The dot buttons jump to page 0 or 1, and scrolling
 * keeps only the current page's dot visible.
 */
package com.tellevel.goodnight.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.theme2.ThemeResources;

public final class OnboardingFragment extends Fragment {

	ImageView firstDot;
	ImageView secondDot;

	/**
	 * Fixes the page order; OnboardingPagerAdapter reads it once, in its constructor.
	 */
	boolean hasOnlineThemeFile = false;
	private View headerView;

	private TextView descriptionText;
	private TextView titleText;

	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_online_theme, container, false);
		headerView = view.findViewById(R.id.app_logo);
		ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		firstDot = (ImageView) view.findViewById(R.id.dot1);
		secondDot = (ImageView) view.findViewById(R.id.dot2);

		View firstDotBtn = view.findViewById(R.id.first_dot_button);
		titleText = (TextView) view.findViewById(R.id.themes_title);
		descriptionText = (TextView) view.findViewById(R.id.themes_description);

		if (ThemeManager.getInstance().hasOnlineThemeFile()) {
			hasOnlineThemeFile = true;
		} else {
			hasOnlineThemeFile = false;
			titleText.setText(getActivity().getResources().getString(R.string.text_introeffect_title));
			descriptionText.setText(getActivity().getResources().getString(R.string.text_introeffect_des));
		}

		firstDotBtn.setOnClickListener(new ShowFirstPageListener(this, viewPager));

		view.findViewById(R.id.second_dot_button).setOnClickListener((new ShowSecondPageListener(this, viewPager)));

		// Built only after hasOnlineThemeFile is set above; creating the adapter earlier would
		// lock in the order for the default false value.
		viewPager.setAdapter(new OnboardingPagerAdapter(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Colors and the icon are read from ThemeResources on each onCreateView, so a changed
		// theme shows the next time the view is created.
		headerView.setBackground(ThemeResources.getIconDrawable());
		descriptionText.setTextColor(ThemeResources.primaryColor);
		titleText.setTextColor(ThemeResources.primaryColor);
		firstDot.setBackgroundColor(ThemeResources.primaryColor);
		secondDot.setBackgroundColor(ThemeResources.primaryColor);
		return view;
	}

	public final void onPause() {
		super.onPause();
		com.d.a.b.b(getClass().getSimpleName());
	}

	public final void onResume() {
		super.onResume();
		com.d.a.b.a(getClass().getSimpleName());
	}
}
