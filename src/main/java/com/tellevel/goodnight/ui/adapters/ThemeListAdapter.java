/*
 * Backs the theme chooser list, where each theme row shows an icon, a name, a description and a
 * mark on the current theme. The constructor requests a native ad with an AdLoadListener. When the
 * ad arrives, the listener stores it in nativeAd and calls notifyDataSetChanged, and getCount then
 * adds one ad row after the last theme. Base themes show a bundled icon and a style chosen by
 * their base theme number. Other themes show a preview drawable or an image fetched with Picasso.
 * Tapping a theme row goes to ThemeClickListener.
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
import com.tellevel.goodnight.ads.AdManager;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.theme2.ThemeManager;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.pojos.GoodNightTheme;
import com.tellevel.goodnight.util.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ThemeListAdapter extends BaseAdapter {
    private static final String TAG = ThemeListAdapter.class.getSimpleName();
    private Context context;
    private List themes;
    /**
     * Picasso instance for this context, used for both the ad icon and the online theme images.
     */
    private Picasso picasso;
    /**
     * Package-visible so that AdLoadListener can set it. It stays null until an ad loads, and
     * whether it is set alone decides if the extra ad row exists.
     */
    AdItem nativeAd;

    public ThemeListAdapter(Context context, List themes) {
        this.context = context;
        this.themes = themes;
        picasso = Picasso.with(context);
        // The ad request starts as soon as the adapter is built, and its result comes back through
        // AdLoadListener.
        AdManager.getInstance().loadAd(new AdLoadListener(this), "YOUR_AD_PLACEMENT_ID");
    }

    /**
     * add one more item if ad is avaliable.
     */
    @Override
    public int getCount() {
        // Example: with 5 themes and no ad the count is 5. Once an ad has loaded it is 6, and
        // position 5 is the ad row. A null theme list with an ad gives a single ad row.
        if (nativeAd == null) {
            return (themes == null ? 0 : themes.size());
        } else {
            return (themes == null ? 1 : themes.size() + 1);
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View container = null;
        // set ads view
        if (position == (themes == null ? 0 : themes.size())) {
            // getCount includes this index only once nativeAd is set, so with a null ad this
            // branch just logs and returns a null container.
            if (this.nativeAd == null) {
                Logger.error(TAG, "myAd is null!");
            } else {
                // The ad row is always inflated fresh and ignores convertView. It gets no tag,
                // which the theme branch below relies on.
                container = LayoutInflater.from(context).inflate(R.layout.ad_native, null);
                TextView title = (TextView) container.findViewById(R.id.title);
                TextView describe = (TextView) container.findViewById(R.id.ad_describe);
                ImageView icon = (ImageView) container.findViewById(R.id.ad_icon);

                title.setText(nativeAd.getTitle());
                describe.setText(nativeAd.getSubtitle());
                picasso.load(nativeAd.getIconUrl()).into(icon);
                nativeAd.registerView(container);
            }

        } else {
            final ThemeViewHolder viewHolder;
            View itemView = null;
            final GoodNightTheme theme = (GoodNightTheme) themes.get(position);
            // if view is null or has no holder
            if (view == null || view.getTag() == null) {
                itemView = LayoutInflater.from(context).inflate(R.layout.theme_item, null);

                ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
                ImageView selectedView = (ImageView) itemView.findViewById(R.id.selected_mark);
                TextView nameView = (TextView) itemView.findViewById(R.id.name);
                TextView describeView = (TextView) itemView.findViewById(R.id.describe);
                View background = itemView.findViewById(R.id.background);

                viewHolder = new ThemeViewHolder(this);
                viewHolder.iconView = iconView;
                viewHolder.selectedMark = selectedView;
                viewHolder.nameView = nameView;
                viewHolder.describeView = describeView;
                viewHolder.background = background;
                itemView.setTag(viewHolder);

            } else {
                viewHolder = (ThemeViewHolder) view.getTag();
                itemView = view;
            }
            // with values
            if (theme != null && viewHolder != null && theme.getPkgName() != null) {
                // A load still pending for the theme this row showed before is cancelled, so it
                // cannot land on this theme's icon.
                picasso.cancelRequest(viewHolder.iconView);
                // Base themes take their icon from ThemeResources.getLayoutId, and the switch
                // below picks their background and text colour.
                if (theme.isBaseTheme()) {
                    viewHolder.iconView.setImageResource(ThemeResources.getLayoutId(theme));
                    viewHolder.nameView.setText(theme.getName());
                    viewHolder.describeView.setText(theme.getDescribe());

                    // Base theme numbers 0 to 4 each map to one background drawable and one text
                    // colour, used for both the name and the description. Any other number leaves
                    // the background and colours as the inflated or recycled row already had them.
                    switch (theme.getBaseTheme()) {
                        case 0: {
                            viewHolder.background.setBackgroundResource(R.drawable.theme_background_default);
                            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_black_primary_text_default));
                            viewHolder.describeView.setTextColor(context.getResources().getColor(R.color.theme_black_primary_text_default));
                            break;
                        }

                        case 1: {
                            viewHolder.background.setBackgroundResource(R.drawable.theme_background_cloud);
                            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_cloud_primary_text_default));
                            viewHolder.describeView.setTextColor(context.getResources().getColor(R.color.theme_cloud_primary_text_default));
                            break;
                        }

                        case 2: {
                            viewHolder.background.setBackgroundResource(R.drawable.theme_background_lightblue);
                            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_light_blue_primary_text_default));
                            viewHolder.describeView.setTextColor(context.getResources().getColor(R.color.theme_light_blue_primary_text_default));
                            break;
                        }

                        case 3: {
                            viewHolder.background.setBackgroundResource(R.drawable.theme_background_holo);
                            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_holo_primary_text_default));
                            viewHolder.describeView.setTextColor(context.getResources().getColor(R.color.theme_holo_primary_text_default));
                            break;
                        }

                        case 4: {
                            viewHolder.background.setBackgroundResource(R.drawable.theme_background_lollipop);
                            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_lollipop_primary_text_default));
                            viewHolder.describeView.setTextColor(context.getResources().getColor(R.color.theme_lollipop_primary_text_default));
                            break;
                        }
                        default: {
                            break;
                        }
                    }

                } else {

                    // A ready preview drawable wins over the online image. If neither exists, the
                    // icon keeps the image it had before.
                    if (theme.getPreviewImage() != null) {
                        viewHolder.iconView.setImageDrawable(theme.getPreviewImage());
                    } else if (!TextUtils.isEmpty(theme.getOnlineBigImageUrl())) {

                        // The catch covers only building and starting the request; the download
                        // itself finishes asynchronously, outside this block.
                        try {
                            picasso.load(theme.getOnlineBigImageUrl()).into(viewHolder.iconView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    viewHolder.nameView.setText(theme.getName());
                    viewHolder.describeView.setText(theme.getDescribe());
                }

                // The mark is recomputed against ThemeManager's current theme on each bind, so a
                // recycled row does not keep the mark of the theme it showed earlier.
                if (theme.isTheSameTheme(ThemeManager.getInstance().getCurrentTheme())) {
                    viewHolder.selectedMark.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedMark.setVisibility(View.GONE);
                }
            }

            // A new listener on every bind ties the click to the theme at this position rather
            // than one the recycled row showed earlier.
            itemView.setOnClickListener(new ThemeClickListener(this, theme, viewHolder));


            container = itemView;
        }
        return container;
    }

}
