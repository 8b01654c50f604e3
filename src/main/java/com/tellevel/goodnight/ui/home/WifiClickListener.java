/*
 * Flips Wi-Fi from the arc menu: reads the current state, requests the opposite through
 * SystemToggles and sets the icon to the requested state at once, without waiting for the system
 * to report the change.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.View;

import com.tellevel.goodnight.ui.widget.graph.WifiView;
import com.tellevel.goodnight.util.SystemToggles;

final class WifiClickListener implements View.OnClickListener
{

    final FlashlightPanelBuilder owner;
    final Context context;
    final WifiView view;

    WifiClickListener(FlashlightPanelBuilder flashlightPanelBuilder, Context context, WifiView wifiView)
    {
        owner = flashlightPanelBuilder;
        this.context = context;
        view = wifiView;
    }

    @Override
    public final void onClick(View v)
    {
        boolean enabled = SystemToggles.isWifiEnabled(context);
        SystemToggles.setWifiEnabled(context, !enabled);
        view.setConnected(!enabled);
    }
}
