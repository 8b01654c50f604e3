/*
 * Forwards a tap on the second step's next button to the page's listener as onSaved; with no
 * listener set, nothing happens.
 */
package com.tellevel.goodnight.ui.home;

import android.view.View;

final class ActionClickListener implements View.OnClickListener
{

    final SecondStepView owner;

    ActionClickListener(SecondStepView secondStepView)
    {
        owner = secondStepView;
    }

    @Override
    public final void onClick(View view)
    {
        if (owner.getListener() != null)
            owner.getListener().onSaved();
    }
}
