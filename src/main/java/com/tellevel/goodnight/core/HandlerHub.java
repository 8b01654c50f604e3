/*
 * Holds the app's Handlers. Creating the singleton starts four HandlerThreads (http, JSON parsing,
 * backup and clock) and binds a Handler to each one's looper. The general handler is supplied
 * later through setHandler. The ad code posts its time-outs to the backup handler and the
 * resulting failures to the general handler.
 */
package com.tellevel.goodnight.core;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerHub {
    private static HandlerHub instance = new HandlerHub();
    /**
     * Null until setHandler is called, and getHandler returns it as is, so any code posting
     * through it needs setHandler to have run first.
     */
    Handler handler;
    Handler httpHandler;
    Handler jsonHandler;
    Handler backupHandler;
    Handler clockHandler;

    private HandlerHub() {
        // Each thread is started before getLooper is called, because a HandlerThread has a looper
        // only once it runs; no code here quits these threads.
        HandlerThread thread = new HandlerThread("httpThread");
        thread.start();
        httpHandler = new Handler(thread.getLooper());
        thread = new HandlerThread("jsonParseThread");
        thread.start();
        jsonHandler = new Handler(thread.getLooper());
        thread = new HandlerThread("backupHandler");
        thread.start();
        backupHandler = new Handler(thread.getLooper());
        thread = new HandlerThread("clockThread");
        thread.start();
        clockHandler = new Handler(thread.getLooper());
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public static HandlerHub getInstance() {
        return instance;
    }

    public final Handler getBackupHandler() {
        return this.backupHandler;
    }

    public final Handler getHandler() {
        return this.handler;
    }
}
