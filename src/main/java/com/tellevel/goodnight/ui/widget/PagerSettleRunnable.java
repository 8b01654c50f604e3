package com.tellevel.goodnight.ui.widget;

/**
 * Ends the pager's scroll, then calls populate on the pager.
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
		VerticalViewPager.endScroll(pager);
		pager.populate();
	}
}
