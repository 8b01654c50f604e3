/*
 * Called by ToggleClickListener after each click flips a FlashlightView's state.
 */
package com.tellevel.goodnight.ui.widget.graph;

public interface ToggleListener {

	public void onToggle();
}
