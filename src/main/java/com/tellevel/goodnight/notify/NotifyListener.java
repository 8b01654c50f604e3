/*
 * Callback taking an integer notification id; NotifyManager.dispatch discards its boolean result.
 */
package com.tellevel.goodnight.notify;

public interface NotifyListener {
    boolean onNotify(int notifyId);
}
