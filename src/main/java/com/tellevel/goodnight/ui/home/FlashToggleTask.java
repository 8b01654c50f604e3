/*
 * Applies the shared flashOn state to the camera that FlashlightPanelBuilder.onHide just opened,
 * switching the torch on or off; onHide posts it with an 800 ms delay.
 */
package com.tellevel.goodnight.ui.home;

import android.hardware.Camera;

import com.tellevel.goodnight.util.Logger;

final class FlashToggleTask implements Runnable
{

    final FlashlightPanelBuilder owner;

    FlashToggleTask(FlashlightPanelBuilder flashlightPanelBuilder)
    {
        owner = flashlightPanelBuilder;
    }

    @Override
    public final void run()
    {
        // Any failure is printed and dropped: if Camera.open returned null, or onShow released the
        // camera before the delay ran, owner.camera is null and getParameters throws here.
        try
        {
            if (FlashlightPanelBuilder.flashOn)
            {
                Camera.Parameters parameters = owner.camera.getParameters();
                if (parameters != null)
                {
                    parameters.setFlashMode("torch");
                    owner.camera.setParameters(parameters);
                    Logger.debug(FlashlightPanelBuilder.TAG, "open flashLight");
                }
            }
            else
            {
                Camera.Parameters parameters = owner.camera.getParameters();
                if (parameters != null)
                {
                    parameters.setFlashMode("off");
                    owner.camera.setParameters(parameters);
                    Logger.debug(FlashlightPanelBuilder.TAG, "close flashLight");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
