/*
 * Keeps, in one singleton, the last reported state of each activity, keyed by an int, plus an
 * active flag that is set and read on its own. hasResumedActivity scans the stored states and
 * answers true as soon as one equals 1.
 */
package com.tellevel.goodnight.core.activity;

import com.tellevel.goodnight.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityTracker {
    private static ActivityTracker instance = new ActivityTracker();
    private static final String tag = ActivityTracker.class.getSimpleName();
    /**
     * A later state for the same activity replaces the earlier one; no method here removes
     * entries, so each activity keeps its last state.
     */
    private Map activityStates = new HashMap();
    private boolean active = false;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    public final void setActivityState(int activity, int state) {
        Logger.debug(tag, "activity:" + activity + " state:" + state);
        activityStates.put(activity, state);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean hasResumedActivity() {
        for (Iterator iterator = activityStates.values().iterator(); iterator.hasNext(); ) {
            Integer state = (Integer) iterator.next();
            // Only the value 1 counts, and an empty map gives false.
            if (state.intValue() == 1) {
                return true;
            }
        }

        return false;
    }

    public final boolean getActive() {
        return active;
    }
}
