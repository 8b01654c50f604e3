/*
 * Click handler that turns every click it receives into a call to its ChooseSwitchView's toggle(),
 * whichever view was clicked.
 */
package com.tellevel.goodnight.ui.widget;

import android.view.View;

final class ChooseSwitchClickListener implements View.OnClickListener
{
    final ChooseSwitchView owner;

    ChooseSwitchClickListener(ChooseSwitchView chooseSwitchView)
    {
        owner = chooseSwitchView;
    }

    @Override
    public final void onClick(View view)
    {
        owner.toggle();
    }
}
