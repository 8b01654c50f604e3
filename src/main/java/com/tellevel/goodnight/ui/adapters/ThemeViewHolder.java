/*
 * Caches one theme row's views, including the selected mark and the background. ThemeListAdapter
 * keeps it in the row's tag, and ThemeClickListener shows its mark when the row is tapped.
 */
package com.tellevel.goodnight.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ThemeViewHolder {
    public ImageView iconView;
    public ImageView selectedMark;
    public TextView describeView;
    public TextView nameView;
    public View background;
    final ThemeListAdapter adapter;

    ThemeViewHolder(ThemeListAdapter themeListAdapter) {
        adapter = themeListAdapter;
    }
}
