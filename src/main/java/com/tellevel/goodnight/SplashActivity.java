/*
 * Shows the splash layout tinted with the theme's accent color. After 2000 ms it runs
 * SplashAnimationRunnable, which slides the logo and bar off screen. When that slide ends,
 * SplashAnimationListener opens MainActivity and finishes this activity.
 */
package com.tellevel.goodnight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tellevel.goodnight.theme2.ThemeResources;

public class SplashActivity extends Activity {

	/**
	 * A Handler built during construction on the main thread posts to the main looper, so the
	 * delayed runnable runs on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setTheme comes before setContentView so the layout inflates with the chosen theme.
		setTheme(ThemeResources.getViewId());
		setContentView(R.layout.activity_splash);

		View logo = findViewById(R.id.splash_logo);
		View bar = findViewById(R.id.splash_view);

		Runnable runnable = new SplashAnimationRunnable(this, logo, bar);
		handler.postDelayed(runnable, 2000);

		TextView textView = (TextView) findViewById(R.id.splash_title);
		textView.setTextColor(ThemeResources.accentColor);
		findViewById(R.id.splash_logo).setBackgroundColor(
				ThemeResources.accentColor);
		findViewById(R.id.splash_view).setBackgroundColor(
				ThemeResources.accentColor);
	}

}
