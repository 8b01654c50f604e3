/*
 * Process-wide registry that fans an integer notification id out to every registered
 * NotifyListener. One eagerly created instance fronts a static HashSet, so a listener added twice
 * is called once and call order is unspecified; all three methods lock the same instance.
 */
package com.tellevel.goodnight.notify;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class NotifyManager {

    private static NotifyManager instance;

    private static Set listeners;

    static {
        instance = new NotifyManager();
        listeners = new HashSet();
    }

    private NotifyManager() {
    }

    public static NotifyManager getInstance() {
        return instance;
    }

    public final synchronized void dispatch(int notifyId) {
        Iterator iterator = listeners.iterator();
        do {
            if (!iterator.hasNext())
                break;
            NotifyListener listener = (NotifyListener) iterator.next();
            // The boolean result is ignored, and a listener must not add or remove listeners from
            // inside this call, since that changes the set mid-iteration.
            listener.onNotify(notifyId);
        } while (true);
    }

    public final synchronized void addListener(NotifyListener listener) {
        listeners.add(listener);
    }

    public final synchronized void removeListener(NotifyListener listener) {
        listeners.remove(listener);
    }
}
