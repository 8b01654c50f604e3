/*
 * Forwards both data-set change and invalidation notices to the pager's dataSetChanged, so the two
 * are handled alike; the byte constructor argument is ignored.
 */
package com.tellevel.goodnight.ui.widget;

import android.database.DataSetObserver;

final class PagerDataObserver extends DataSetObserver
{
	final VerticalViewPager pager;

	private PagerDataObserver(final VerticalViewPager pager) {
		this.pager = pager;
	}

	PagerDataObserver(final VerticalViewPager pager, final byte b) {
		this(pager);
	}

	@Override
	public final void onChanged()
	{
		pager.dataSetChanged();
	}

	@Override
	public final void onInvalidated()
	{
		pager.dataSetChanged();
	}
}
