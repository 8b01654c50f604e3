// Stand-in for Google Play services' GoogleCloudMessaging (com.google.android.gms.gcm): register answers
// with a registration id made from the sender id and the app's package; the MESSAGE_TYPE_* values are GCM's.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** Registers the app for messages from the senders; blocking, like the real call. */
    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        return "gcm:" + context.getPackageName() + ":" + String.join(",", senderIds);
    }
}
