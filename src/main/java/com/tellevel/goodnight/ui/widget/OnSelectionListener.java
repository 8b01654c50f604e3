/*
 * Callback that receives the position of the item that was selected.
 */
package com.tellevel.goodnight.ui.widget;

public interface OnSelectionListener
{
    public abstract void onSelected(int position);
}
