/*
 * Passes each brightness drag value from the fling view to StatusPanelBuilder.changeBrightness,
 * which adds it to the panel's running level, clamps it to 0–255 and writes the system brightness.
 */
package com.tellevel.goodnight.ui.home;

import com.tellevel.goodnight.ui.widget.OnBrightnessChangeListener;
import com.tellevel.goodnight.util.Logger;

final class BrightnessChangeListener implements OnBrightnessChangeListener
{

    final StatusPanelBuilder owner;

    BrightnessChangeListener(StatusPanelBuilder statusPanelBuilder)
    {
        owner = statusPanelBuilder;
    }

    @Override
    public final void onBrightnessChanged(float brightnessValue)
    {
        Logger.debug("MagicboxFontViewBuilder", (new StringBuilder()).append("brightnessValue:").append(brightnessValue).toString());
        owner.changeBrightness(brightnessValue);
    }
}
