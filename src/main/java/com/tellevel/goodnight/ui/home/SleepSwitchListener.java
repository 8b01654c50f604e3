/*
 * Reacts to the sleep switch: locks or unlocks the slider to match, then saves the current slider
 * value and switch state as a SleepMasterSetting and shows a success toast. Unlike the save
 * button, it does not notify the page's PageListener.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.widget.Toast;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.pojos.SleepMasterSetting;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.ui.widget.ChooseSwitchView;
import com.tellevel.goodnight.ui.widget.OnCheckedListener;
import com.tellevel.goodnight.ui.widget.SlidingTimeChooser;

final class SleepSwitchListener implements OnCheckedListener {
    final SleepSettingPage owner;

    final SlidingTimeChooser chooser;

    final Context context;

    final ChooseSwitchView switchView;

    SleepSwitchListener(SleepSettingPage sleepSettingPage, SlidingTimeChooser timeChooser, ChooseSwitchView chooseSwitchView,
            Context context) {
        owner = sleepSettingPage;
        chooser = timeChooser;
        switchView = chooseSwitchView;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        // Toggling off locks the slider and toggling on unlocks it, the same rule SleepSettingPage
        // applies on setup.
        chooser.setInteractive(isChecked);
        SleepMasterSetting bean = new SleepMasterSetting();
        bean.setAllTimeInMin(chooser.getValue());
        // The enable flag is read from switchView.isChoosed() rather than from the isChecked
        // argument.
        bean.setEnable(switchView.isChoosed());
        AppPreferences.getInstance();
        AppPreferences.saveSleepMaster(bean);
        Toast.makeText(context, this.context.getResources().getString( R.string.save_successfully),
                Toast.LENGTH_SHORT).show();
    }
}
