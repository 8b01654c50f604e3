/*
 * Sets up process-wide state when the app starts. onCreate stores the application context in a
 * static field, which getAppContext and getAppPackageName read, so they only return a usable value
 * after onCreate has run. It then installs a Handler in HandlerHub, initialises the startup
 * manager and the ad SDK, and passes an intent for the daemon service to a helper. restartApp
 * launches the app's entry activity again and then kills the current process.
 */
package com.tellevel.goodnight;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.d.a.b;
import com.tellevel.goodnight.core.HandlerHub;
import com.tellevel.goodnight.manager.StartupManager;
import com.inmobi.sdk.InMobiSdk;

/**
 * Main Application.
 */
public class GoodNightApplication extends Application {

    /**
     * Application Context.
     */
    private static Context appContext;

    /**
     * Gets the application App Context.
     *
     * @return the application App Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Gets the application package name.
     *
     * @return the application package name
     */
    public static String getAppPackageName() {
        return appContext.getPackageName();
    }

    /**
     * Relaunches the app and kills the current process.
     */
    public static void restartApp() {
        b.c(appContext);

        // Gets the launcher intent for this package, which starts the app from its entry activity.
        final Intent startIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
         
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         
        appContext.startActivity(startIntent);
        // Killing the process comes after startActivity, so the new launch has been requested
        // before this process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getAppContext works for the code that follows.
        GoodNightApplication.appContext = this;

        // Application.onCreate runs on the main thread, so this Handler binds to the main looper.
        HandlerHub.getInstance().setHandler(new Handler());

        StartupManager.getInstance().init();
        
        InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        Intent intent = new Intent();
		intent.setAction("com.tellevel.goodnight.service.DaemonService");
		intent.setPackage("com.tellevel.goodnight");
		com.c.a.a_2.a().a(this, intent, "com.tellevel.goodnight/com.tellevel.goodnight.service.DaemonService");
    }
}
