package com.tellevel.goodnight.ui.widget;

final class ScreenBrightnessFlingRunnable implements Runnable
{
    final ScreenBrightnessFlingView owner;

    ScreenBrightnessFlingRunnable(ScreenBrightnessFlingView view)
    {
        owner = view;
    }

    @Override
    public final void run()
    {
        // Grows circleCount up to 5, then stops the view's fling task. It reposts itself every 100 ms
        // regardless.
        if (owner.circleCount < 5)
        {
            owner.circleCount = owner.circleCount + 1;
        } else
        {
            owner.stopFling();
        }

        owner.invalidate();
        owner.handler.postDelayed(this, 100L);
    }
}
