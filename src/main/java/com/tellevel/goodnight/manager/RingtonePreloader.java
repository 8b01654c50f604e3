/*
 * Eagerly created singleton whose preload only posts a RingtoneLoadTask, given this preloader, to
 * HandlerHub's backup handler and then returns, so the tones are loaded later.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.core.HandlerHub;

/**
 * Loads the device's alarm tones on a background thread, so the editor and the ringtone dialog
 * find AlarmRingtoneManager's list ready.
 */
public final class RingtonePreloader {
    private static RingtonePreloader instance = new RingtonePreloader();

    private RingtonePreloader() {
    }

    public static RingtonePreloader getInstance() {
        return instance;
    }

    public void preload() {
        HandlerHub.getInstance().getBackupHandler().post(new RingtoneLoadTask(this));
    }
}
