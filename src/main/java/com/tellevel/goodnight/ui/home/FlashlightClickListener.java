/*
 * Handles a tap on the arc menu's torch item by calling performClick on the flashlight widget, so
 * the menu item and the icon share the widget's own click handling.
 */
package com.tellevel.goodnight.ui.home;

import android.view.View;

import com.tellevel.goodnight.ui.widget.graph.FlashlightView;

final class FlashlightClickListener implements View.OnClickListener
{

    final FlashlightPanelBuilder owner;
    final FlashlightView view;

    FlashlightClickListener(FlashlightPanelBuilder flashlightPanelBuilder, FlashlightView flashlightView)
    {
        owner = flashlightPanelBuilder;
        view = flashlightView;
    }

    @Override
    public final void onClick(View v)
    {
        view.performClick();
    }
}
