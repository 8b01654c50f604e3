package com.tellevel.goodnight.ui.transformers;

import android.view.View;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;

// Rotates each page around its left or right edge while paging.
public final class FlipPageTransformer extends ABaseTransformer {

    public final boolean isPagingEnabled() {
        return true;
    }

    /**
     * Pivots on the right edge when f is below 0, else the left edge; f of 0.5 turns the page 45
     * degrees.
     */
    protected final void onTransform(View view, float f) {
        view.setPivotX(f < 0.0f ? (float) view.getWidth() : 0.0f);
        view.setPivotY(((float) view.getHeight()) * 0.5f);
        view.setRotationY(90.0f * f);
    }
}
