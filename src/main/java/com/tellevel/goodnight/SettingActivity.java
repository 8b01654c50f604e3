/*
 * Builds the settings screen. onCreate looks up the views, routes the theme, language and rate
 * buttons to this activity's onClick and the menu button to DrawerOpenClickListener, and shows
 * themeFragment. It then tints the texts and four dividers with ThemeResources.primaryColor. Each
 * fragment is created on first need and kept in a field, so later taps put the same instance back
 * into setting_frame.
 */
package com.tellevel.goodnight;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.d.a.b;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.ui.fragments.IntroFragment;
import com.tellevel.goodnight.ui.fragments.OnboardingFragment;

/**
 * Settings screen with a drawer. The theme button shows themeFragment and the language button
 * shows sleepFragment, both in setting_frame, and each retitles the header.
 */
public class SettingActivity extends GoodNightActivity implements View.OnClickListener {

	@Override
	protected final int getPageIndex() {
		return 1;
	}

	private TextView headerText;
	private TextView titleText;
	private TextView subtitleText;
	private TextView footerText;
	private View themeButton;
	private View languageButton;
	/**
	 * Package-private so DrawerOpenClickListener can reach it. onClick closes it after each
	 * fragment switch.
	 */
	DrawerLayout drawer;

	/**
	 * Set to an OnboardingFragment in onCreate and reused by every theme tap.
	 */
	private Fragment themeFragment;

	/**
	 * Stays null until the first language tap creates an IntroFragment, which later taps reuse.
	 */
	private Fragment sleepFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.setting_activity);

		headerText = (TextView) findViewById(R.id.subpage_title);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		titleText = (TextView) findViewById(R.id.setting_title);
		subtitleText = (TextView) findViewById(R.id.setting_sub_title);
		footerText = (TextView) findViewById(R.id.setting_footer);

		themeButton = findViewById(R.id.btn_theme);
		themeButton.setOnClickListener(this);
		languageButton = findViewById(R.id.btn_lang);
		languageButton.setOnClickListener(this);
		findViewById(R.id.btn_rate).setOnClickListener(this);

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// On a fresh activity this field is always null here, so themeFragment always becomes
		// the first content of setting_frame.
		if (this.themeFragment == null) {
			this.themeFragment = new OnboardingFragment();
		}
		transaction.replace(R.id.setting_frame, this.themeFragment);
		// commit only schedules the replace on the main thread, so the fragment appears after
		// onCreate returns.
		transaction.commit();

		// btn_menu is handled by DrawerOpenClickListener, which reads drawer at click time, so
		// drawer must be assigned above this point.
		View menuButton = findViewById(R.id.btn_menu);
		menuButton.setOnClickListener(new DrawerOpenClickListener(this));

		// The colors are read once here, and this class does not reapply them if
		// ThemeResources.primaryColor changes later.
		titleText.setTextColor(ThemeResources.primaryColor);
		subtitleText.setTextColor(ThemeResources.primaryColor);
		footerText.setTextColor(ThemeResources.primaryColor);
		findViewById(R.id.divider1)
				.setBackgroundColor(ThemeResources.primaryColor);
		findViewById(R.id.divider2)
				.setBackgroundColor(ThemeResources.primaryColor);
		findViewById(R.id.divider3)
				.setBackgroundColor(ThemeResources.primaryColor);
		findViewById(R.id.divider4)
				.setBackgroundColor(ThemeResources.primaryColor);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_theme:
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			if (this.themeFragment == null) {
				this.themeFragment = new OnboardingFragment();
			}
			transaction.replace(R.id.setting_frame, this.themeFragment);
			transaction.commit();
			// The drawer closes after the commit so the swapped content shows. The header is then
			// retitled from a string resource.
			drawer.closeDrawers();
			headerText.setText(getResources().getString(R.string.menu_theme));
			break;
		case R.id.btn_lang:
			FragmentTransaction sleepTransaction = getFragmentManager().beginTransaction();
			if (sleepFragment == null) {
				this.sleepFragment = new IntroFragment();
			}
			sleepTransaction.replace(R.id.setting_frame, sleepFragment);
			sleepTransaction.commit();
			drawer.closeDrawers();
			headerText.setText(getResources().getString(R.string.menu_lang));
			break;
		case R.id.btn_rate:
			// The package name makes both store links point at this app's own listing.
			String appPackageName = getPackageName();
			try {
				// The market scheme needs an app that handles it. Without one, startActivity
				// throws ActivityNotFoundException and the https page opens instead. An exception
				// from that second call is not caught.
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ appPackageName)));
			}
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b.b(this);
	}
}
