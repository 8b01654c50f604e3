/*
 * Click handler for the arc menu's home item that only writes a debug line under
 * FlashlightPanelBuilder's tag; the panel builder passed in is kept in owner.
 */
package com.tellevel.goodnight.ui.home;

import android.view.View;

import com.tellevel.goodnight.util.Logger;

/**
 * The arc menu's home item. It toggles nothing: ArcMenuClickListener has already played the item
 * animation and folds the menu back, which is all a tap on it does.
 */
final class ActionBarItemClickListener implements View.OnClickListener
{

    final FlashlightPanelBuilder owner;

    ActionBarItemClickListener(FlashlightPanelBuilder flashlightPanelBuilder)
    {
        owner = flashlightPanelBuilder;
    }

    @Override
    public final void onClick(View view)
    {
        Logger.debug(FlashlightPanelBuilder.TAG, "action bar item");
    }
}
