/*
 * Broadcast receiver whose only action is writing a debug log entry; it dispatches nothing and
 * changes no state.
 */
package com.tellevel.goodnight.notify.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellevel.goodnight.util.Logger;

public class AlarmClockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("AlarmClockReceiver", "AlarmClockReceiver");
    }
}
