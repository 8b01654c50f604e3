/*
 * Click handler with an empty body. A view that uses it reacts to taps without any effect.
 */
package com.tellevel.goodnight;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    final SettingUpActivity activity;

    EmptyClickListener(final SettingUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // no need to do anything
    }

}
