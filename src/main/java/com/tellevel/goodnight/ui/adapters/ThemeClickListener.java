/*
 * Applies the theme of a tapped row. The theme becomes ThemeManager's current theme, the row's
 * selected mark is shown, the app is restarted through GoodNightApplication, and a notification is
 * dispatched through NotifyManager.
 */
package com.tellevel.goodnight.ui.adapters;

import android.view.View;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.notify.NotifyManager;
import com.tellevel.goodnight.pojos.GoodNightTheme;

final class ThemeClickListener implements View.OnClickListener {

    final ThemeListAdapter adapter;
    final GoodNightTheme theme;
    final ThemeViewHolder holder;

    ThemeClickListener(ThemeListAdapter themeListAdapter, GoodNightTheme theme, ThemeViewHolder themeViewHolder) {
        adapter = themeListAdapter;
        this.theme = theme;
        holder = themeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ThemeManager.getInstance().setCurrentTheme(theme);
        // Only this row's mark is shown here. Other rows update their marks when getView binds
        // them again and compares them with the current theme.
        holder.selectedMark.setVisibility(View.VISIBLE);
        GoodNightApplication.restartApp();
        NotifyManager.getInstance().dispatch(20004);
    }
}
