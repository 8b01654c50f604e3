/*
 * Ease-out quintic curve for animations: it moves fast at the start and slows to a stop.
 */
package com.tellevel.goodnight.ui.widget;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator
    implements Interpolator
{

    EaseOutQuintInterpolator()
    {
    }

    @Override
    public final float getInterpolation(float input)
    {
        float f = input - 1.0F;
        // Computes (input - 1)^5 + 1; input 0 gives 0, 0.5 gives 0.96875, and 1 gives 1.
        return f * (f * f * f * f) + 1.0F;
    }
}
