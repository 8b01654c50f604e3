/*
 * Builds the installed-themes grid and asks ThemeManager to initialize default themes;
 * ThemeLoadCallback fills the grid, so it may still be empty when the view is returned.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.theme2.ThemeManager;

public final class ThemeGridViewBuilder {

	public final View createView(Context context) {
		View skinView = LayoutInflater.from(context).inflate(R.layout.theme_fragment_added, null);
		GridView gridView = (GridView) skinView.findViewById(R.id.added_grid_view);
		ThemeManager.getInstance().initDefaultThemes(new ThemeLoadCallback(this, context, gridView));
		return skinView;
	}
}
