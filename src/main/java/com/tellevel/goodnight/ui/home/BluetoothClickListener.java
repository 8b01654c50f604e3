/*
 * Flips Bluetooth from the arc menu: reads the current state, requests the opposite, and sets the
 * icon to the requested state at once rather than waiting for the adapter to report the change.
 */
package com.tellevel.goodnight.ui.home;

import android.view.View;

import com.tellevel.goodnight.ui.widget.graph.BluetoothView;
import com.tellevel.goodnight.util.SystemToggles;

final class BluetoothClickListener implements View.OnClickListener
{

    final FlashlightPanelBuilder owner;
    final BluetoothView view;

    BluetoothClickListener(FlashlightPanelBuilder flashlightPanelBuilder, BluetoothView bluetoothView)
    {
        owner = flashlightPanelBuilder;
        view = bluetoothView;
    }

    @Override
    public final void onClick(View v)
    {
        boolean enabled = SystemToggles.isBluetoothEnabled();
        SystemToggles.setBluetoothEnabled(!enabled);
        view.setConnected(!enabled);
    }
}
