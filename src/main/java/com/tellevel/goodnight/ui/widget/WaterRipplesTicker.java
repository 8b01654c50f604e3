/*
 * One animation step for a WaterRipplesView. Each run drops the oldest ripple once step ×
 * tickCount reaches duration, adds a ripple when enough time has passed, and recomputes every
 * radius from the ripple's age. It then reposts the view's tickTask after step milliseconds.
 */
package com.tellevel.goodnight.ui.widget;

final class WaterRipplesTicker implements Runnable
{
    final WaterRipplesView view;

    private WaterRipplesTicker(WaterRipplesView view)
    {
        this.view = view;
    }

    WaterRipplesTicker(WaterRipplesView view, byte dummy)
    {
        this(view);
    }

    @Override
    public final void run()
    {
        try
        {
            int currTick = view.step * view.tickCount;

            // Remove old ripples from the list and update our tickCount.
            if (currTick >= view.duration && !view.ripples.isEmpty())
            {
                view.ripples.remove(0);
                view.tickCount -= view.spawnLimit;
                currTick -= view.interval;
            }

            // Spawn new ripples every "interval" ticks.
            if (currTick == 0 || currTick / view.interval >= view.ripples.size())
            {
                view.ripples.add(view.minRadius);
            }

            // This is the equation for the radius of a ripple.
            for (int  i = 0; i < view.ripples.size(); ++i)
            {
                // The age of ripple i is t = currTick - interval × i, and its radius is minRadius
                // + velocity·t + acceleration·t²/2, truncated; with velocity 1, acceleration 0,
                // interval 10, currTick 25 and i = 1, the radius is minRadius + 15.
                int radius = (int)(view.velocity * (currTick - view.interval * i)
                                   + 0.5 * view.acceleration * Math.pow(currTick - view.interval * i, 2.0)) + view.minRadius;
                view.ripples.set(i, radius);
            }

            // The repost comes last, so an exception earlier in a run skips it and ends the
            // ticking; the catch only prints the trace.
            view.handler.postDelayed(view.tickTask, view.step);
        }
            catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
