/*
 * Click handler that opens SettingActivity's navigation drawer from its start edge, the left side
 * in left-to-right layouts, whichever view was clicked.
 */
package com.tellevel.goodnight;

import android.view.View;

final class DrawerOpenClickListener implements View.OnClickListener {

    final SettingActivity activity;

    DrawerOpenClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // drawer is read at click time, so SettingActivity.onCreate must assign it first.
        activity.drawer.openDrawer(android.view.Gravity.START);
    }

}
