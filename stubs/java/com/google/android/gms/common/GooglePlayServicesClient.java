// Stand-in for Google Play services' GooglePlayServicesClient: only its connection callbacks and its
// connection-failed listener. The stand-in client never fails to connect, so the listener has nothing called on it.
package com.google.android.gms.common;

public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {

        /** The client is connected. */
        void onConnected();

        /** The client lost its connection. */
        void onDisconnected();
    }

    interface OnConnectionFailedListener {
    }
}
