/*
 * Starts NoviceGuideActivity from MainActivity with an explicit intent that carries no extras. The
 * guide then reads its starting step from SleepStateMapper itself.
 */
package com.tellevel.goodnight;

import android.content.Intent;

final class OpenGuideRunnable implements Runnable {

    final MainActivity activity;

    OpenGuideRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.setClass(activity, NoviceGuideActivity.class);
        activity.startActivity(intent);
    }

}
