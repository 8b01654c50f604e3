/*
 * Click handler that flips its CuteSwitchView between the FIRST and SECOND states and then
 * invalidates the view so it redraws.
 */
package com.tellevel.goodnight.ui.widget;

import android.view.View;

final class CuteSwitchClickListener implements View.OnClickListener
{
    final CuteSwitchView owner;

    CuteSwitchClickListener(CuteSwitchView cuteSwitchView)
    {
        owner = cuteSwitchView;
    }

    @Override
    public final void onClick(View view)
    {
        // state is 1-based, hence the -1; the map gives case 1 for FIRST and 2 for SECOND, and any
        // other value leaves state unchanged.
        switch (CuteSwitchStateMap.stateToCaseMap[owner.state - 1])
        {
        case 1:
            owner.state = SwitchStates.SECOND;
            break;

        case 2:
            owner.state = SwitchStates.FIRST;
            break;

        default:
            break;
        }

        owner.invalidate();
    }
}
