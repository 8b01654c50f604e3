/*
 * Keeps the sleep page title in step with the slider: each position change writes the position
 * followed by the localized minute string into the page's titleView.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ui.widget.OnPositionChangeListener;

final class SleepSliderListener implements OnPositionChangeListener {
    final SleepSettingPage owner;

    final Context context;

    SleepSliderListener(SleepSettingPage sleepSettingPage, Context context) {
        owner = sleepSettingPage;
        this.context = context;
    }

    @Override
    public final void onPositionChanged(int curPosition) {
        this.owner.titleView.setText(curPosition + this.context.getResources().getString(R.string.minute));
    }
}
