/*
 * Callback that receives a toggle's new checked state after it changes.
 */
package com.tellevel.goodnight.ui.widget;

public interface OnCheckedListener
{
    public abstract void onCheckedChanged(boolean isChecked);
}
