/*
 * Pages through a fixed list of pre-built views on top of PageWidthPagerAdapter. instantiateItem
 * adds the view for a position to the container and returns that view as the page key, and
 * destroyItem removes it. isViewFromObject compares by identity, so a page that comes back into
 * range reuses the same view object.
 */
package com.tellevel.goodnight.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tellevel.goodnight.ui.widget.PageWidthPagerAdapter;

import java.util.List;

/**
 * Adapter for a pager view over a list of views.
 */
public final class ThemePreviewPagerAdapter extends PageWidthPagerAdapter {
    private List views;
    private Context context;

    public ThemePreviewPagerAdapter(Context context, List views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }

    @Override
    public final int getCount() {
        // A null list gives a pager with no pages.
        return ((views == null) ? 0 : views.size());
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
