package com.tellevel.goodnight.ui.widget;

/**
 * Steps ringMin down, wraps to ringMax after 0, and re-posts itself every 100 ms until
 * it is removed from the handler.
 */
final class UnlockAnimationRunnable implements Runnable
{
	final AlarmClockUnlockView view;

	UnlockAnimationRunnable(final AlarmClockUnlockView view) {
		this.view = view;
	}

	@Override
	public final void run()
	{
		view.ringMin--;
		if (view.ringMin < 0)
		{
			view.ringMin = view.ringMax;
		}
		view.invalidate();
		view.handler.postDelayed(this, 100);
	}
}
