/*
 * Flips the FlashlightView's lit flag on each click, redraws it, then notifies its ToggleListener
 * if one is set.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

	final FlashlightView view;

	ToggleClickListener(FlashlightView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (this.view.lit) {
			this.view.lit = false;
		}
		else {
			this.view.lit = true;
		}

		this.view.invalidate();

		if (this.view.listener != null) {
			this.view.listener.onToggle();
		}
	}
}
