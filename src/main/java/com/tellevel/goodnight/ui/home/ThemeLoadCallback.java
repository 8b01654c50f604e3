/*
 * Fills the theme grid once default themes are ready: on success the given list is extended with
 * installed themes and shown through a ThemeListAdapter; on failure a long network toast appears.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.widget.GridView;
import android.widget.Toast;

import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.ui.adapters.ThemeListAdapter;

import java.util.List;

final class ThemeLoadCallback implements ResultCallback {

    final ThemeGridViewBuilder owner;

    final Context context;

    final GridView gridView;

    ThemeLoadCallback(ThemeGridViewBuilder themeGridViewBuilder, Context context, GridView gridView) {
        owner = themeGridViewBuilder;
        this.context = context;
        this.gridView = gridView;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.context, "network exception...", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object data) {
        List result = (List) data;
        // addAll changes the list passed in, so default themes come first and installed ones
        // follow, and the caller's list grows too.
        result.addAll(ThemeManager.getInstance().getInstalledThemes());
        ThemeListAdapter adapter = new ThemeListAdapter(this.context, result);
        this.gridView.setAdapter(adapter);
    }
}
