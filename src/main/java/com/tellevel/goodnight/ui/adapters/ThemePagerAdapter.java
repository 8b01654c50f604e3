/*
 * Pages through a fixed list of pre-built views. instantiateItem adds the view at a position to
 * the pager container and returns the view itself as the page key, and destroyItem removes it
 * again. isViewFromObject matches by identity, so a page that comes back into range reuses the
 * same view object.
 */
package com.tellevel.goodnight.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter for a pager view over a list of views.
 */
public final class ThemePagerAdapter extends PagerAdapter {
    private List views;
    private Context context;

    public ThemePagerAdapter(Context context, List views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) this.views.get(position));
    }

    @Override
    public final int getCount() {
        // A null list gives a pager with no pages.
        return ((this.views == null) ? 0 : this.views.size());
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = (View) this.views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
