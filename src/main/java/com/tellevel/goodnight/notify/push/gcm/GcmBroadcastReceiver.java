package com.tellevel.goodnight.notify.push.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.util.Logger;

/**
 * Accepts push intents and hands regular messages to GcmMessageHandler; other message types are
 * ignored.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    private static final String TAG = GcmBroadcastReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(TAG, "onReceive");
        GoogleCloudMessaging.getInstance(GoodNightApplication.getAppContext());

        // Only receive intents carry a message type; a missing type means a regular message
        String messageType;
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            messageType = null;
        } else {
            messageType = intent.getStringExtra("message_type");
            if (messageType == null) {
                messageType = GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE;
            }
        }
        Logger.debug(TAG, "type:" + messageType);
        // Send-error and deleted notices fall through with no action.
        if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            Bundle bGcm = intent.getExtras();
            // The payload lives in the "msgType" and "msgContent" extras; msgType must be an
            // integer string for Integer.valueOf, and a message without it is dropped.
            if (null != bGcm && null != bGcm.getString("msgType")) {
                String msgContent = bGcm.getString("msgContent");
                String msgType = bGcm.getString("msgType");
                GcmMessageHandler.handleMessage(Integer.valueOf(msgType), msgContent);
            }
        }
    }
}
