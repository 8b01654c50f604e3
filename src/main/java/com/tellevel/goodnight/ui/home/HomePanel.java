/*
 * Builds the home sign's page and shows or hides the sign. createView must run before
 * setPanelVisible, which reads the homeView that createView stores.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellevel.goodnight.R;

/**
 * The home screen's second page: the home sign, drawn while the page is the one shown.
 */
public final class HomePanel {

    private View homeView;

    public final View createView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_panel, null);
        homeView = view.findViewById(R.id.home_view);
        // The home pager opens on the page before this one.
        setPanelVisible(false);
        return view;
    }

    public final void setPanelVisible(final boolean visible) {
        // INVISIBLE, unlike GONE, keeps the sign's space, so the page layout does not shift when
        // the sign appears.
        homeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void onPause() {
    }

    public final void onResume() {
    }

    public final void onWindowFocusChanged(final boolean hasFocus) {
    }
}
