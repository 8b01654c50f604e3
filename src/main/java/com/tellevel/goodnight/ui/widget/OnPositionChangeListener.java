/*
 * Callback that receives the new integer position when it changes.
 */
package com.tellevel.goodnight.ui.widget;

public interface OnPositionChangeListener
{
    public abstract void onPositionChanged(int position);
}
