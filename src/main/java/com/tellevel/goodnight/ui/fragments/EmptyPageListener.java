/*
 * Page listener that ignores the save callback, used for the sleep settings page, which has no
 * page after it.
 */
package com.tellevel.goodnight.ui.fragments;

import com.tellevel.goodnight.ui.home.PageListener;

final class EmptyPageListener implements PageListener {
    final IntroFragment fragment;

    EmptyPageListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    public final void onSaved() {
    }
}
