// Stand-in for the page-transformer base class of a page-transform library (obfuscated as com.a.a.a.a_2),
// which FlipPageTransformer extends. Each frame it resets the page, then lets the subclass transform it.
package com.a.a.a;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class a_2 implements ViewPager.PageTransformer {

    /** Whether the pages still slide as the pager scrolls; when false the page is held in place. */
    public boolean a() {
        return false;
    }

    /** Transforms the page at position (-1 left, 0 centre, 1 right). */
    protected abstract void b(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        view.setRotation(0.0f);
        view.setRotationX(0.0f);
        view.setRotationY(0.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationX(a() ? 0.0f : -view.getWidth() * position);
        view.setTranslationY(0.0f);
        view.setAlpha(position <= -1.0f || position >= 1.0f ? 0.0f : 1.0f);
        b(view, position);
    }
}
