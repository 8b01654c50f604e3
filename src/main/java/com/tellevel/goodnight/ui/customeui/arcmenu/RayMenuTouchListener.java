/*
 * On each touch-down, starts a rotation on the ray menu's center button and toggles its ray
 * layout; other actions are ignored.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.view.MotionEvent;
import android.view.View;

final class RayMenuTouchListener implements View.OnTouchListener {
    final RayMenu menu;

    RayMenuTouchListener(RayMenu rayMenu) {
        menu = rayMenu;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The rotation uses the expanded state read before toggle flips it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.menu.centerButton.startAnimation(RayMenu.createRotateAnimation(this.menu.rayLayout.isExpanded()));
            this.menu.rayLayout.toggle();
        }
        // Returning false does not consume the event, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
