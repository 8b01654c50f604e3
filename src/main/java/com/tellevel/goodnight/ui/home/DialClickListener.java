/*
 * Opens the system dialer from the arc menu's dialer item.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Intent;
import android.view.View;

import com.tellevel.goodnight.GoodNightApplication;

final class DialClickListener implements View.OnClickListener
{

    final FlashlightPanelBuilder owner;

    DialClickListener(FlashlightPanelBuilder flashlightPanelBuilder)
    {
        owner = flashlightPanelBuilder;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent("android.intent.action.DIAL");
        // The activity is started from the application context rather than an activity, which
        // Android allows only with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GoodNightApplication.getAppContext().startActivity(intent);
    }
}
