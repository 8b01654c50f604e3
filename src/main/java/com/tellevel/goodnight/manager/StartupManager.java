/*
 * Eagerly created singleton whose init brings up the app's long-running parts in a fixed order:
 * first the clock, then the alarm manager, then the sleep master service.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.service.SleepMasterService;
import com.tellevel.goodnight.util.Logger;

/**
 * Starts, from the application's start, what must keep running: the minute clock, the alarm
 * manager that listens to it, and the sleep master service.
 */
public final class StartupManager {
    private static final String TAG = StartupManager.class.getSimpleName();

    private static StartupManager instance = new StartupManager();

    private StartupManager() {
    }

    public static StartupManager getInstance() {
        return instance;
    }

    /**
     * Needs the application context, so it runs after GoodNightApplication has set it.
     */
    public void init() {
        Logger.debug(TAG, "init");
        // These two calls are made only for the side effect of creating each singleton; the
        // returned instances are discarded.
        ClockService.getInstance();
        AlarmClockManager.getInstance();
        // Launched with the application context rather than an activity's.
        SleepMasterService.launch(GoodNightApplication.getAppContext());
    }
}
