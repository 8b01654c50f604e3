/*
 * Broadcast receiver that forwards every received broadcast, whatever its action or extras, to
 * NotifyManager's listeners as one fixed id.
 */
package com.tellevel.goodnight.notify.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellevel.goodnight.notify.NotifyManager;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 20003: connection change event id
        NotifyManager.getInstance().dispatch(20003);
    }
}
