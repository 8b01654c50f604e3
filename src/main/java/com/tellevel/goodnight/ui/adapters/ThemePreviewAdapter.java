/*
 * Lists theme previews with an icon, a name and a description, reusing row views through a
 * PreviewViewHolder kept in each row's tag. The icon comes from the theme's preview drawable when
 * there is one, and otherwise from its online image loaded with Picasso.
 */
package com.tellevel.goodnight.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.pojos.GoodNightTheme;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for theme previews.
 */
public final class ThemePreviewAdapter extends BaseAdapter {


    private Context context;
    private List themes;
    private Picasso picasso;

    public ThemePreviewAdapter(Context context, List themes) {
        this.context = context;
        this.themes = themes;
        picasso = Picasso.with(context);
    }

    @Override
    public final int getCount() {
        // A null list gives an empty list rather than a crash.
        return themes == null ? 0 : themes.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {

        final PreviewViewHolder viewHolder;
        View itemView = null;
        final GoodNightTheme theme = (GoodNightTheme) themes.get(position);
        // Only a null convertView is inflated. A recycled row's holder is read back from its tag,
        // which skips the view lookups.
        if (view == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.theme_preview_item, null);

            ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
            TextView nameView = (TextView) itemView.findViewById(R.id.name);
            TextView describeView = (TextView) itemView.findViewById(R.id.describe);

            viewHolder = new PreviewViewHolder(this);
            viewHolder.iconView = iconView;
            viewHolder.nameView = nameView;
            viewHolder.describeView = describeView;
            itemView.setTag(viewHolder);

        } else {
            viewHolder = (PreviewViewHolder) view.getTag();
            itemView = view;
        }

        // A null theme leaves a recycled row showing its previous content.
        if (theme != null && viewHolder != null) {
            // A load still pending for the theme this row showed before is cancelled, so it
            // cannot land on this theme's icon.
            picasso.cancelRequest(viewHolder.iconView);
            // Example: a theme with both a preview drawable and a URL shows the drawable and
            // starts no download. A theme with neither leaves the icon showing what it had before.
            if (theme.getPreviewImage() != null) {
                viewHolder.iconView.setImageDrawable(theme.getPreviewImage());
            } else if (!TextUtils.isEmpty(theme.getOnlineBigImageUrl())) {

                try {
                    // Only building and starting the request can throw here; the download finishes
                    // asynchronously, outside this catch.
                    picasso.load(theme.getOnlineBigImageUrl()).into(viewHolder.iconView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The name and description are set for every non-null theme, whichever icon source was
            // used.
            viewHolder.nameView.setText(theme.getName());
            viewHolder.describeView.setText(theme.getDescribe());
        }

        return itemView;
    }
}
