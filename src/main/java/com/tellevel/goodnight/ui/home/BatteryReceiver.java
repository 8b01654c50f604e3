/*
 * Turns battery broadcasts into a whole percentage and writes it to the status panel's battery
 * gauge and label; StatusPanelBuilder registers and unregisters it.
 */
package com.tellevel.goodnight.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellevel.goodnight.util.Logger;

final class BatteryReceiver extends BroadcastReceiver
{
    final StatusPanelBuilder owner;

    BatteryReceiver(StatusPanelBuilder statusPanelBuilder)
    {
        super();
        owner = statusPanelBuilder;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction()))
        {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            // Integer percent of level over scale, truncated: level 45 with scale 50 gives 4500 /
            // 50 = 90; a missing level reads as 0 and gives 0.
            int power = (level * 100) / scale;
            Logger.debug("MagicboxFontViewBuilder", (new StringBuilder()).append("batteryChangedReceiver power:").append(power).toString());
            owner.batteryView.setLevel(power);
            owner.batteryText.setText((new StringBuilder()).append(power).append("%").toString());
        }
    }
}
