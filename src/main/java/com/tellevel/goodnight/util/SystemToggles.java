/*
 * Each call fetches the system service again and passes the request straight on; nothing is
 * cached.
 */
package com.tellevel.goodnight.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

/**
 * Reads and switches the device toggles of the quick menu: Wi-Fi, ringer mode and Bluetooth.
 */
public final class SystemToggles {

    private SystemToggles() {
    }

    public static boolean isWifiEnabled(Context context) {
        return wifi(context).isWifiEnabled();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        // The result of the request is ignored, so a refused change goes unnoticed here.
        wifi(context).setWifiEnabled(enabled);
    }

    /**
     * AudioManager.RINGER_MODE_SILENT (0), RINGER_MODE_VIBRATE (1) or RINGER_MODE_NORMAL (2).
     */
    public static int getRingerMode(Context context) {
        return audio(context).getRingerMode();
    }

    public static void setRingerMode(Context context, int mode) {
        audio(context).setRingerMode(mode);
    }

    /**
     * False on a device without Bluetooth.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void setBluetoothEnabled(boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        if (enabled) {
            // enable and disable only start the change and return at once, so isBluetoothEnabled
            // right after may still report the old state.
            adapter.enable();
        } else {
            adapter.disable();
        }
    }

    private static WifiManager wifi(Context context) {
        // The application context keeps the WifiManager from holding an activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
