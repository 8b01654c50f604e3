/*
 * Plain holder of one sleep window. The setters keep the Calendar objects they are given rather
 * than copies, so later changes to a passed Calendar show through the getters.
 */
package com.tellevel.goodnight.pojos;

import java.util.Calendar;

/**
 * The sleep window: bedtime, wake-up time and the minutes between them.
 */
public class SleepHabit {
    private Calendar startTime;
    private Calendar endTime;
    private int allTime;

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }
}
