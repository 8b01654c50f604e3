package com.tellevel.goodnight.ui.widget;

/**
 * Syncs the pager's selected page, then calls populate on the pager.
 */
final class PagerSettleRunnable implements Runnable
{

	final VerticalViewPager pager;

	PagerSettleRunnable(final VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void run()
	{
		VerticalViewPager.syncCurrentItem(pager);
		pager.populate();
	}
}
