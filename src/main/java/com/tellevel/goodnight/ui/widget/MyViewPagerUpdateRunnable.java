package com.tellevel.goodnight.ui.widget;

/**
 * Deferred task that syncs the pager's selected page, then runs its update().
 */
final class MyViewPagerUpdateRunnable
    implements Runnable
{

    MyViewPagerUpdateRunnable(MyViewPager pager)
    {
        owner = pager;
    }

    @Override
    public final void run()
    {
        MyViewPager.syncCurrentItem(owner);
        owner.update();
    }

    final MyViewPager owner;
}
