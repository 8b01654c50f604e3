/*
 * Advances the ringer mode one step on each tap of the arc menu's speaker item and shows the new
 * mode on the speaker icon, whose level takes AudioManager ringer-mode values.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.tellevel.goodnight.ui.widget.graph.SpeakerView;
import com.tellevel.goodnight.util.SystemToggles;

final class SpeakerClickListener implements View.OnClickListener
{

    final FlashlightPanelBuilder owner;
    final Context context;
    final SpeakerView view;

    SpeakerClickListener(FlashlightPanelBuilder flashlightPanelBuilder, Context context, SpeakerView speakerView)
    {
        owner = flashlightPanelBuilder;
        this.context = context;
        view = speakerView;
    }

    @Override
    public final void onClick(View v)
    {
        int mode = SystemToggles.getRingerMode(context);
        // cycle the ringer mode: vibrate -> silent, normal -> vibrate, anything else -> normal
        int newMode = AudioManager.RINGER_MODE_NORMAL;
        switch (mode)
        {
            case AudioManager.RINGER_MODE_VIBRATE:
                newMode = AudioManager.RINGER_MODE_SILENT;
                break;

            case AudioManager.RINGER_MODE_NORMAL:
                newMode = AudioManager.RINGER_MODE_VIBRATE;
                break;

            default:
                break;
        }

        SystemToggles.setRingerMode(context, newMode);
        // The icon gets the requested mode without rereading it, so it can differ from the device
        // if the change is not applied.
        view.setLevel(newMode);
    }
}
