/*
 * Save-button handler of the sleep setting page: builds a SleepMasterSetting from the slider's
 * minute value and the switch state, stores it through AppPreferences, shows a short success toast
 * and notifies the page's PageListener if one is set.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.pojos.SleepMasterSetting;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.ui.widget.ChooseSwitchView;
import com.tellevel.goodnight.ui.widget.SlidingTimeChooser;

final class SleepSaveClickListener implements View.OnClickListener {
    final SleepSettingPage owner;

    final SlidingTimeChooser timeChooser;

    final Context context;

    final ChooseSwitchView switchView;

    SleepSaveClickListener(SleepSettingPage sleepSettingPage, SlidingTimeChooser timeChooser, ChooseSwitchView chooseSwitchView,
            Context context) {
        owner = sleepSettingPage;
        this.timeChooser = timeChooser;
        switchView = chooseSwitchView;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        SleepMasterSetting bean = new SleepMasterSetting();
        // Values are read at click time, so the saved setting matches what the controls show then.
        bean.setAllTimeInMin(timeChooser.getValue());
        bean.setEnable(switchView.isChoosed());
        AppPreferences.getInstance();
        AppPreferences.saveSleepMaster(bean);
        Toast.makeText(context, this.context.getResources().getString( R.string.save_successfully),
                Toast.LENGTH_SHORT).show();
        // Unlike SleepSwitchListener, this path calls onSaved; a null listener is skipped.
        if (owner.getListener() != null) {
            owner.getListener().onSaved();
        }
    }
}
