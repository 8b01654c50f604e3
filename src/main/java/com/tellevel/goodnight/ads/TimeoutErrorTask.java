/*
 * Reports a Facebook time-out as a failure. AdTimeoutTask posts this task to HandlerHub's general
 * handler, and the task passes an empty AdItem to the waiting callback's onAdFailed.
 */
package com.tellevel.goodnight.ads;

import com.facebook.ads.AdError;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.util.Logger;

final class TimeoutErrorTask implements Runnable {
    final AdTimeoutTask task;

    TimeoutErrorTask(AdTimeoutTask task) {
        this.task = task;
    }

    public final void run() {
        AdItem adItem = new AdItem();
        Logger.error(FacebookAdLoader.tag, "onError:time out!!!");
        new AdError(0, "");
        // AdTimeoutTask posts this only when its callback is non-null, so no null check is made
        // here.
        task.callback.onAdFailed(adItem);
    }
}
