/*
 * Receives the ACTION_TIME_TICK broadcast that ClockService registers it for, logs the current
 * time, and hands each tick to ClockService.updateState.
 */
package com.tellevel.goodnight.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellevel.goodnight.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TimeReceiver extends BroadcastReceiver {
    final ClockService service;

    TimeReceiver(ClockService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.debug(
                ClockService.class.getSimpleName(),
                TimeReceiver.class.getSimpleName() + " onReceive" + (new SimpleDateFormat("yy/MM/dd HH:mm:ss")).format(new Date()));
        // registerReceiver is called without a Handler, so onReceive runs on the main thread, and
        // every ClockListener.onTick runs there too.
        ClockService.updateState(service);
    }
}
