/*
 * Builds the first cold-start step: a brightness fling view that starts a fling at half the screen
 * width, and a next button handled by FirstStepNextListener. Showing the page or releasing it
 * cancels the fling view's running motion.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ui.widget.ScreenBrightnessFlingView;
import com.tellevel.goodnight.util.DeviceUtils;

public final class FirstStepView extends PageBuilder
{

    private ScreenBrightnessFlingView brightnessView;

    public final View createView(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.page_coldstart_step, null);
        brightnessView = (ScreenBrightnessFlingView) view.findViewById(R.id.viewLuminosity);
        int width = DeviceUtils.getScreenWidth(context);
        // Half the screen width in pixels, e.g. 540 on a 1080-pixel-wide screen.
        brightnessView.fling(width / 2);
        view.findViewById(R.id.buttonStepNext).setOnClickListener(new FirstStepNextListener(this));
        return view;
    }

    @Override
    public final void onShow()
    {
        super.onShow();
        // brightnessView is null until createView has run.
        if (brightnessView != null)
            brightnessView.cancel();
    }

    @Override
    public final void release()
    {
        if (brightnessView != null)
            brightnessView.cancel();
    }

    @Override
    public final void onHide()
    {
        super.onHide();
    }
}
