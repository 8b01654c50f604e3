/*
 * Caches the icon, name and description views of one theme preview row. ThemePreviewAdapter keeps
 * it in the row's tag so the row can be reused.
 */
package com.tellevel.goodnight.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class PreviewViewHolder {

    public ImageView iconView;
    public TextView describeView;
    public TextView nameView;
    final ThemePreviewAdapter adapter;


    PreviewViewHolder(ThemePreviewAdapter themePreviewAdapter) {
        adapter = themePreviewAdapter;
    }
}
