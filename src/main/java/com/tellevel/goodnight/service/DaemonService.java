/*
 * A background service that, on each start command, calls the clock and alarm manager singletons
 * and starts SleepMasterService, which needs the clock singleton.
 */
package com.tellevel.goodnight.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.manager.AlarmClockManager;
import com.tellevel.goodnight.util.Logger;

public class DaemonService extends Service {
    private static final String TAG = DaemonService.class.getSimpleName();

    public DaemonService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand");
        // Both getInstance results are discarded, so these two calls matter only for their side
        // effects.
        ClockService.getInstance();
        AlarmClockManager.getInstance();
        SleepMasterService.launch(GoodNightApplication.getAppContext());
        // Passes on the base Service's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

}
