/*
 * Builds the sleep-habit page: an analog clock for picking a start and end time, a text showing
 * the range, and a confirm button. createView first shows the clock's default range, then
 * overwrites both clock and text with the habit loaded from AppPreferences. TimeRangeListener
 * keeps the text in step with later clock changes, and SleepHabitSaveListener saves the chosen
 * range when confirm is tapped. updateTimeText is the single formatter for the range text.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.pojos.SleepHabit;
import com.tellevel.goodnight.ui.widget.AnalogClockTimeChooser;
import com.tellevel.goodnight.util.Logger;
import com.tellevel.goodnight.theme2.ThemeResources;

import java.util.Calendar;

public final class FirstScreenFactory extends PageBuilder
{

    private TextView confirmButton;

    /**
     * Formats the range as zero-padded 24-hour "HH:mm~HH:mm": a start of 7:05 and an end of 23:30
     * give "07:05~23:30". Hours and minutes come from each Calendar's Date, read in the default
     * time zone.
     */
    static void updateTimeText(TextView text, Calendar start, Calendar end)
    {
        int startHrs = start.getTime().getHours();
        int startMins = start.getTime().getMinutes();
        String startHrsStr;
        if (startHrs < 10)
            startHrsStr = (new StringBuilder()).append("0").append(startHrs).toString();
        else
            startHrsStr = String.valueOf(startHrs);
        Logger.debug("SleepHabitsSettingViewBuilder", (new StringBuilder()).append("startMins:").append(startMins).toString());
        String startMinsStr;
        if (startMins < 10)
            startMinsStr = (new StringBuilder()).append("0").append(startMins).toString();
        else
            startMinsStr = String.valueOf(startMins);
        int endHrs = end.getTime().getHours();
        int endMins = end.getTime().getMinutes();
        String endHrsStr;
        String endMinsStr;
        if (endHrs < 10)
            endHrsStr = (new StringBuilder()).append("0").append(endHrs).toString();
        else
            endHrsStr = String.valueOf(endHrs);
        if (endMins < 10)
            endMinsStr = (new StringBuilder()).append("0").append(endMins).toString();
        else
            endMinsStr = String.valueOf(endMins);
        text.setText((new StringBuilder()).append(startHrsStr).append(":").append(startMinsStr).append("~").append(endHrsStr).append(":").append(endMinsStr).toString());
    }

    public final View createView(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.panel_first_sleep_habits_setting, null);
        AnalogClockTimeChooser analogClock = (AnalogClockTimeChooser) view.findViewById(R.id.analogClock);
        TextView timeRangeText = (TextView) view.findViewById(R.id.text_time_range);
        // The clock's own starting range is shown first; the saved habit loaded further down
        // replaces it.
        updateTimeText(timeRangeText, analogClock.getStartTime(), analogClock.getEndTime());
        analogClock.setListener(new TimeRangeListener(this, timeRangeText));
        // The confirm button saves the chosen range.
        confirmButton = (TextView) view.findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(new SleepHabitSaveListener(this, analogClock, context));
        AppPreferences.getInstance();
        SleepHabit habit = AppPreferences.loadSleepHabit();
        // The saved range is pushed into both the clock and the text, so the page opens on the
        // stored habit rather than the clock's default.
        analogClock.setTimeRange(habit.getStartTime(), habit.getEndTime());
        updateTimeText(timeRangeText, habit.getStartTime(), habit.getEndTime());
        // Button background and text colour come from the current theme.
        confirmButton.setBackgroundDrawable(ThemeResources.getIconDrawable());
        confirmButton.setTextColor(ThemeResources.primaryColor);
        return view;
    }
}
