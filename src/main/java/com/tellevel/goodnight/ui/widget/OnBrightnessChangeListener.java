package com.tellevel.goodnight.ui.widget;

/**
 * Receives the new brightness value as a float.
 */
public interface OnBrightnessChangeListener
{
    public abstract void onBrightnessChanged(float f);
}
