/*
 * Checks the rules the sleep features rest on, apart from any screen: how SleepStateMapper turns
 * the stored guide step into a status, when SleepHabitChecker.isForceStopTime holds for a habit
 * window shifted by the late minutes, and when isSleepStartTime marks bedtime. Each test saves a
 * habit and a forced-sleep setting, sets the wall clock with SleepTime.at and reads the checker.
 * The clock is set to second 30 where a minute boundary matters, so the time moving on while the
 * test runs cannot carry it across that boundary.
 */
package com.tellevel.goodnight.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.manager.SleepHabitChecker;
import com.tellevel.goodnight.manager.SleepStateMapper;
import com.tellevel.goodnight.preferences.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the sleep jobs rest on: the guide's step mapping, the forced-stop window and the
 * bedtime minute.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepRulesTest {

    /**
     * Restores the default time zone after each test and starts it with no screen marked in front.
     */
    @Rule
    public final TestRule time = SleepTime.reset();

    /**
     * Saves the habit startHour:00 to endHour:00 and the forced-sleep setting together, the two
     * things the window depends on.
     */
    private static void window(final int startHour, final int endHour, final boolean enable, final int late) {
        AppPreferences.saveSleepHabit(SleepTime.habit(startHour, endHour));
        SleepTime.forcedSleep(enable, late);
    }

    /**
     * Passing false skips the screen-in-front check, so only the time and the saved settings
     * decide the result.
     */
    private static boolean forcedAt(final int hour, final int minute, final int second) {
        SleepTime.at(hour, minute, second);
        return SleepHabitChecker.isForceStopTime(false);
    }

    @Test
    public void guideStepsMapToStatusesAndSetSleepModeStoresTheStep() {
        // Step 0 gives status 1, step 1 status 2, and step 2 or any larger value, such as 7,
        // status 3.
        assertEquals(1, SleepStateMapper.getCurrentStatus());
        // setSleepMode returns the status for the step it stores, here 2 for step 1.
        assertEquals(2, SleepStateMapper.setSleepMode(1));
        assertEquals(1, AppPreferences.loadNoviceStep());
        assertEquals(2, SleepStateMapper.getCurrentStatus());
        assertEquals(3, SleepStateMapper.setSleepMode(2));
        assertEquals(3, SleepStateMapper.getCurrentStatus());
        AppPreferences.saveNoviceStep(7);
        assertEquals(3, SleepStateMapper.getCurrentStatus());
        // Storing step 0 again gives back status 1.
        assertEquals(1, SleepStateMapper.setSleepMode(0));
    }

    @Test
    public void windowAcrossMidnightIncludesItsStartAndEndsBeforeItsEnd() {
        // A 23:00 to 07:00 window: 23:00 and 06:59 are inside, 22:59, 07:00 and noon are not.
        window(23, 7, true, 0);
        assertFalse(forcedAt(22, 59, 30));
        assertTrue(forcedAt(23, 0, 30));
        assertTrue(forcedAt(0, 0, 30));
        assertTrue(forcedAt(6, 59, 30));
        assertFalse(forcedAt(7, 0, 30));
        assertFalse(forcedAt(12, 0, 0));
    }

    @Test
    public void lateMinutesShiftTheWholeWindow() {
        // With 30 late minutes both ends move, so the window runs from 23:30 up to, but not
        // including, 07:30.
        window(23, 7, true, 30);
        assertFalse(forcedAt(23, 29, 30));
        assertTrue(forcedAt(23, 30, 30));
        assertTrue(forcedAt(7, 29, 30));
        assertFalse(forcedAt(7, 30, 30));
    }

    @Test
    public void sameDayWindowHoldsOnlyBetweenItsEnds() {
        // A window that does not cross midnight holds from 13:00 up to 15:00, and not at all at
        // 03:00.
        window(13, 15, true, 0);
        assertFalse(forcedAt(12, 59, 30));
        assertTrue(forcedAt(13, 0, 30));
        assertTrue(forcedAt(14, 59, 30));
        assertFalse(forcedAt(15, 0, 30));
        assertFalse(forcedAt(3, 0, 0));
    }

    @Test
    public void offOrWithAScreenInFrontNothingIsForced() {
        // Switched off, even 01:00, deep inside the habit, is not forced.
        window(23, 7, false, 0);
        assertFalse(forcedAt(1, 0, 0));

        window(23, 7, true, 0);
        SleepTime.at(1, 0, 0);
        // With the device check on and no screen in front, forced time holds at 01:00.
        assertTrue(SleepHabitChecker.isForceStopTime(true));
        // Marks page 0 as in front, which turns the device-checked result off.
        ActivityTracker.getInstance().setActivityState(0, 1);
        assertFalse(SleepHabitChecker.isForceStopTime(true));
        // Without the device check (the home screen's own Back and Home) the screen does not count.
        assertTrue(SleepHabitChecker.isForceStopTime(false));
        // The tracker is a singleton, so page 0 is put back to 0 before later tests.
        ActivityTracker.getInstance().setActivityState(0, 0);
    }

    @Test
    public void bedtimeIsTheFirstSecondsOfTheStartMinute() {
        // Forced sleep is off here, which does not change whether bedtime is reported.
        window(23, 7, false, 0);
        // One second into the start minute counts as bedtime, five seconds does not, nor does the
        // second before the start minute.
        SleepTime.at(23, 0, 1);
        assertTrue(SleepHabitChecker.isSleepStartTime());
        SleepTime.at(23, 0, 5);
        assertFalse(SleepHabitChecker.isSleepStartTime());
        SleepTime.at(22, 59, 59);
        assertFalse(SleepHabitChecker.isSleepStartTime());
    }
}
