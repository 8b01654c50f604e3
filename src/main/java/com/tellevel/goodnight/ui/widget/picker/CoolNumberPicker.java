/*
 * Fixes a NumberPicker to whole minutes from 1 to 60 and blocks focus on its children, so the
 * inner edit field cannot take focus and bring up the keyboard.
 */
package com.tellevel.goodnight.ui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Picks a number of minutes, 1 to 60.
 */
public class CoolNumberPicker extends NumberPicker {

    public CoolNumberPicker(Context context) {
        this(context, null);
    }

    public CoolNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1);
        setMaxValue(60);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
}
