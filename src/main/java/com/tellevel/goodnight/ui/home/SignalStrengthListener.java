/*
 * Forwards signal-strength updates from TelephonyManager to the status panel's signal view as a
 * level. StatusPanelBuilder starts it with LISTEN_SIGNAL_STRENGTHS in createView and stops it with
 * LISTEN_NONE in onDestroy.
 */
package com.tellevel.goodnight.ui.home;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.tellevel.goodnight.util.Logger;

final class SignalStrengthListener extends PhoneStateListener
{

    final StatusPanelBuilder owner;

    SignalStrengthListener(StatusPanelBuilder statusPanelBuilder)
    {
        super();
        owner = statusPanelBuilder;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength)
    {
        super.onSignalStrengthsChanged(signalStrength);
        Logger.debug("MagicboxFontViewBuilder", (new StringBuilder()).append("level:").append(signalStrength.getLevel()).toString());
        // getLevel reports bars from 0 (none or unknown) to 4 (great).
        owner.signalView.setSignalStrength(signalStrength.getLevel());
    }
}
