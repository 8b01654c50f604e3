/*
 * Builds the second cold-start step, whose next button reports onSaved to the page's listener
 * through ActionClickListener.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellevel.goodnight.R;

public final class SecondStepView extends PageBuilder
{

    public final View createView(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.page_coldstart_step_down, null);
        view.findViewById(R.id.buttonStepNext).setOnClickListener(new ActionClickListener(this));
        return view;
    }
}
