/*
 * Builds the online themes view. Without an online theme file it shows the about-us layout with a
 * themed content color; otherwise it inflates a grid, reads /theme/onlineTheme.json through
 * FileUtils, parses it with ThemeManager and hands the list to OnlineThemeLoadCallback.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.util.FileUtils;

import java.io.IOException;

public final class OnlineThemeViewBuilder {

	public final View createView(Context context) {
		View view;
		if (!ThemeManager.getInstance().hasOnlineThemeFile()) {
			view = LayoutInflater.from(context).inflate(R.layout.theme_aboutus, null);
			((TextView) view.findViewById(R.id.content)).setTextColor(ThemeResources.primaryColor);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.theme_fragment_online, null);
			GridView gridView = (GridView) view.findViewById(R.id.online_grid_view);
			ThemeManager.getInstance();
			ResultCallback callback = new OnlineThemeLoadCallback(this, context, gridView);

			// A missing file here gets the failure toast and leaves the grid without an adapter.
			if (FileUtils.fileExists(GoodNightApplication.getAppContext(), "/theme/onlineTheme.json")) {
				try {
					// The callback runs on the calling thread before createView returns, so the
					// grid already has its adapter when the view is returned.
					callback.onSuccess(ThemeManager.parseThemes(
							FileUtils.readFile(GoodNightApplication.getAppContext(), "/theme/onlineTheme.json")));
				} catch (IOException e) {
					// A read failure gets the same toast as a missing file.
					e.printStackTrace();
					callback.onFailure();
				}
			} else {
				callback.onFailure();
			}
		}
		return view;
	}
}
