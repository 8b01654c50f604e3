/*
 * Toggles the torch when the flashlight widget reports a toggle: it reads flashOn, sets the
 * camera's flash mode to the opposite, and flips flashOn only after the parameters were applied.
 * With no open camera, which is the case between onShow and the next onHide, it only logs an error
 * and the state stays unchanged.
 */
package com.tellevel.goodnight.ui.home;

import android.hardware.Camera;

import com.tellevel.goodnight.ui.widget.graph.ToggleListener;
import com.tellevel.goodnight.util.Logger;

final class FlashlightWidgetListener implements ToggleListener
{

    final FlashlightPanelBuilder owner;

    FlashlightWidgetListener(FlashlightPanelBuilder flashlightPanelBuilder)
    {
        owner = flashlightPanelBuilder;
    }

    @Override
    public final void onToggle()
    {
        if (owner.camera == null)
            Logger.error(FlashlightPanelBuilder.TAG, "camera is null");
        else if (!FlashlightPanelBuilder.flashOn)
        {
            Camera.Parameters parameters = owner.camera.getParameters();
            // If getParameters returns null, neither the camera nor flashOn changes.
            if (parameters != null)
            {
                parameters.setFlashMode("torch");
                owner.camera.setParameters(parameters);
                FlashlightPanelBuilder.flashOn = true;
            }
        }
        else
        {
            Camera.Parameters parameters = owner.camera.getParameters();
            if (parameters != null)
            {
                parameters.setFlashMode("off");
                owner.camera.setParameters(parameters);
                FlashlightPanelBuilder.flashOn = false;
            }
        }
    }
}
