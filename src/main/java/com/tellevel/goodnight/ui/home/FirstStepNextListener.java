/*
 * Next-button handler for FirstStepView. The listener is read at click time, so one set after this
 * handler was attached is still used.
 */
package com.tellevel.goodnight.ui.home;

import android.view.View;

/**
 * Advances onboarding, but only if the page has a listener.
 */
final class FirstStepNextListener implements View.OnClickListener
{

    final FirstStepView owner;

    FirstStepNextListener(FirstStepView firstStepView)
    {
        owner = firstStepView;
    }

    @Override
    public final void onClick(View view)
    {
        if (owner.getListener() != null)
            owner.getListener().onSaved();
    }
}
