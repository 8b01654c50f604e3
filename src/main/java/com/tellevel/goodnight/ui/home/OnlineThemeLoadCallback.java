/*
 * Fills the online theme grid: on success the data is cast to a List and shown through a
 * ThemePreviewAdapter; on failure a long toast reports a network exception.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.widget.GridView;
import android.widget.Toast;

import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.ui.adapters.ThemePreviewAdapter;

import java.util.List;

final class OnlineThemeLoadCallback implements ResultCallback {

    final OnlineThemeViewBuilder owner;

    final Context context;

    final GridView gridView;

    OnlineThemeLoadCallback(OnlineThemeViewBuilder onlineThemeViewBuilder, Context context, GridView gridView) {
        owner = onlineThemeViewBuilder;
        this.context = context;
        this.gridView = gridView;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.context, "network exception...", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object data) {
        // Data that is not a List fails this cast with ClassCastException; OnlineThemeViewBuilder
        // passes the result of ThemeManager.parseThemes.
        List list = (List) data;
        ThemePreviewAdapter adapter = new ThemePreviewAdapter(this.context, list);
        this.gridView.setAdapter(adapter);
    }
}
