/*
 * Abstract PagerAdapter base whose getPageWidth only defers to PagerAdapter, so subclasses can
 * override page widths.
 */
package com.tellevel.goodnight.ui.widget;

import android.support.v4.view.PagerAdapter;

public abstract class PageWidthPagerAdapter
    extends PagerAdapter
{

    public PageWidthPagerAdapter()
    {
    }

    @Override
    public float getPageWidth(int i)
    {
        return super.getPageWidth(i);
    }
}
