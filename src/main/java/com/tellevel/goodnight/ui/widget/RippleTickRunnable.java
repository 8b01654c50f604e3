/*
 * Advances the ripple view's tick count, asks for a redraw and posts the view's spawn task back
 * onto its handler.
 */
package com.tellevel.goodnight.ui.widget;

final class RippleTickRunnable implements Runnable
{

	final WaterRipplesView view;

	private RippleTickRunnable(final WaterRipplesView view) {
		this.view = view;
	}

	RippleTickRunnable(final WaterRipplesView view, final byte b) {
		this(view);
	}

	@Override
	public final void run()
	{
		view.tickCount++;
		view.postInvalidate();
		view.handler.post(view.spawnTask);
	}
}
