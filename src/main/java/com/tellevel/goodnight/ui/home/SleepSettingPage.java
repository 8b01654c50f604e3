/*
 * Builds the sleep setting page: inflates the layout, loads the stored SleepMasterSetting into the
 * switch and minute slider, and wires three listeners. The slider keeps the title in step, the
 * switch locks or unlocks the slider and saves at once, and the save button saves and notifies the
 * page listener. Theme colors and the icon drawable are applied last.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.pojos.SleepMasterSetting;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.ui.widget.ChooseSwitchView;
import com.tellevel.goodnight.ui.widget.SlidingTimeChooser;

public final class SleepSettingPage extends PageBuilder {

    private TextView saveButton;

    TextView titleView;

    public final View createView(Context context) {
        View view = LayoutInflater.from(context).inflate( R.layout.sleep_master_setting_page, null);
        this.titleView = (TextView) view.findViewById( R.id.all_time_title);
        ChooseSwitchView switchView = (ChooseSwitchView) view.findViewById( R.id.open_btn);
        SlidingTimeChooser timeChooser = (SlidingTimeChooser) view.findViewById( R.id.time_chooser);
        // The title first shows the chooser's initial value; the position listener attached next
        // keeps it in step afterwards.
        titleView.setText(timeChooser.getValue() + context.getResources().getString( R.string.minute));
        timeChooser.setListener(new SleepSliderListener(this, context));
        AppPreferences.getInstance();
        SleepMasterSetting masterSetting = AppPreferences.loadSleepMaster();
        switchView.setChoosedWithoutListener(masterSetting.isEnable());
        timeChooser.setValue(masterSetting.getAllTimeInMin());
        // The slider is editable only while the stored setting is enabled.
        timeChooser.setInteractive(masterSetting.isEnable());
        // Listeners are attached after the stored state is applied, so setting the switch above does
        // not trigger a save.
        switchView.setListener(new SleepSwitchListener(this, timeChooser, switchView, context));
        this.saveButton = (TextView) view.findViewById( R.id.save_btn);
        // The same chooser and switch instances are shared by both save paths, so they save the
        // same pair of values.
        this.saveButton.setOnClickListener(new SleepSaveClickListener(this, timeChooser, switchView, context));
        this.titleView.setTextColor(ThemeResources.primaryColor);
        this.saveButton.setBackgroundDrawable(ThemeResources.getIconDrawable());
        this.saveButton.setTextColor(ThemeResources.primaryColor);
        return view;
    }
}
