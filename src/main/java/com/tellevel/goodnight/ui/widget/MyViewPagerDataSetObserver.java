/*
 * Adapter observer that tells its MyViewPager to re-sync its pages through dataSetChanged() when
 * the data changes and also when it is invalidated.
 */
package com.tellevel.goodnight.ui.widget;

import android.database.DataSetObserver;

final class MyViewPagerDataSetObserver extends DataSetObserver
{
    final MyViewPager owner;

    private MyViewPagerDataSetObserver(MyViewPager pager)
    {
        owner = pager;
    }

    /**
     * The byte argument is unused; it only selects this package-visible constructor.
     */
    MyViewPagerDataSetObserver(MyViewPager pager, byte dummy)
    {
        this(pager);
    }

    @Override
    public final void onChanged()
    {
        owner.dataSetChanged();
    }

    @Override
    public final void onInvalidated()
    {
        owner.dataSetChanged();
    }
}
