/*
 * Quintic ease-out curve 1 + (t - 1)^5: it gives 0 at 0 and 1 at 1, and 0.96875 at 0.5.
 */
package com.tellevel.goodnight.ui.widget;

import android.view.animation.Interpolator;

final class QuintEaseOutInterpolator implements Interpolator
{

	QuintEaseOutInterpolator() {
	}

	@Override
	public final float getInterpolation(final float input)
	{
		float f = input - 1.0F;
		return 1.0F + f * (f * f * f * f);
	}
}
