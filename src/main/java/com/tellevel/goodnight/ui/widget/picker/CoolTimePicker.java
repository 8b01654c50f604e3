/*
 * Builds two zero-based NumberPickers in a centred horizontal row: the hour picker runs to 23 and
 * the minute picker to 59, and both show two digits. setTime copies a Calendar's hour and minute
 * into them. getTime reads both back onto the current date.
 */
package com.tellevel.goodnight.ui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks an hour of the day (0 to 23) and a minute, side by side.
 */
public class CoolTimePicker extends LinearLayout {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public CoolTimePicker(Context context) {
        this(context, null);
    }

    public CoolTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = newPicker(context, 23);
        minutePicker = newPicker(context, 59);
        addView(hourPicker);
        addView(minutePicker);
    }

    private static NumberPicker newPicker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 7 shows as "07".
                return String.format("%02d", value);
            }
        });
        // Keeps the inner edit field from taking focus, so values change only by scrolling the
        // wheel.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Shows the hour and minute of the given time.
     */
    public void setTime(Calendar time) {
        hourPicker.setValue(time.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(time.get(Calendar.MINUTE));
    }

    /**
     * Today at the picked hour and minute, seconds cleared.
     */
    public Calendar getTime() {
        // getInstance gives the current date and zone, so a picked time earlier than now is still
        // today and lies in the past; this method does not move it to tomorrow.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        time.set(Calendar.MINUTE, minutePicker.getValue());
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }
}
