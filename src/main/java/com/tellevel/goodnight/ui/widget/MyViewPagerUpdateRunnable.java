package com.tellevel.goodnight.ui.widget;

/**
 * Deferred task that runs the pager's helper, then its update().
 */
final class MyViewPagerUpdateRunnable
    implements Runnable
{

    MyViewPagerUpdateRunnable(MyViewPager MyViewPager)
    {
        owner = MyViewPager;
    }

    @Override
    public final void run()
    {
        com.tellevel.goodnight.ui.widget.MyViewPager.access$700(owner);
        owner.update();
    }

    final MyViewPager owner;
}
