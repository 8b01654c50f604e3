package com.tellevel.goodnight.ui.widget;

/**
 * Receives the change of brightness: the horizontal touch movement since the previous event.
 */
public interface OnBrightnessChangeListener
{
    public abstract void onBrightnessChanged(float delta);
}
