/*
 * Receives ClockService's shared ClockState on each minute tick; ClockService ignores the returned
 * boolean.
 */
package com.tellevel.goodnight.core;

public interface ClockListener {
    boolean onTick(ClockState state);
}
