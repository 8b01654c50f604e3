/*
 * Feeds the cover-flow gallery with one image view per ad, showing each ad's icon. Views are
 * recycled: a new layout and ViewHolder are made only when convertView is null, and otherwise the
 * holder is read back from the view's tag. getItem and getItemId return fixed null and 0, so the
 * click and selection handlers look ads up by position in their own copy of the list.
 */
package com.tellevel.goodnight.ads.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class AdsAdapter extends BaseAdapter {

    private List ads;
    private Context context;
    private Picasso picasso;

    public AdsAdapter(Context context, List ads) {
        this.context = context;
        this.ads = ads;
        picasso = Picasso.with(context);
    }

    public final int getCount() {
        // A null list counts as empty, so the gallery shows no items.
        if (ads == null) {
            return 0;
        }
        return ads.size();
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = null;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_gallery_item_layout, null);
            viewHolder = new ViewHolder(this);
            viewHolder.image = ((ImageView)view.findViewById(R.id.gallery_image));
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder)view.getTag();
        }

        // The raw list's element is cast to AdItem. Loading into a recycled image view makes
        // Picasso replace that view's earlier request.
        final AdItem nativeAd = (AdItem)ads.get(position);
        picasso.load(nativeAd.getIconUrl()).into(viewHolder.image);
        return view;
    }
}
