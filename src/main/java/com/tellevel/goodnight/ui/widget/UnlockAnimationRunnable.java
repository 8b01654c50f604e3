package com.tellevel.goodnight.ui.widget;

/**
 * Steps animationFrame down, wraps to frameCount after 0, and re-posts itself every 100 ms until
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
		view.animationFrame--;
		if (view.animationFrame < 0)
		{
			view.animationFrame = view.frameCount;
		}
		view.invalidate();
		view.handler.postDelayed(this, 100);
	}
}
