/*
 * Shows the form for creating or editing an alarm. onCreate picks the mode from the intent. With
 * an Alarm extra it keeps that alarm's ringtone and builds the edit form; otherwise it takes the
 * default ringtone and a blank form. buildView inflates the layout and fills defaults: the wake
 * time from the saved sleep habit, a five-minute nap, vibration on and all seven days. It also
 * wires a save listener around a new Alarm. buildEditView calls buildView first, then overwrites
 * those defaults and swaps in an update listener bound to the edited alarm.
 */
package com.tellevel.goodnight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.d.a.b;
import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.manager.AlarmRingtoneManager;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.ui.home.HomeBlank;
import com.tellevel.goodnight.ui.widget.ChooseSwitchView;
import com.tellevel.goodnight.ui.widget.WeekdaysChooseView;
import com.tellevel.goodnight.ui.widget.picker.CoolNumberPicker;
import com.tellevel.goodnight.ui.widget.picker.CoolTimePicker;
import com.tellevel.goodnight.util.Logger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TreeSet;

/**
 * The Class AlarmClockPreferenceActivity.
 */
public class AlarmClockPreferenceActivity extends GoodNightActivity {

	private View ringtoneLayout;

	TextView ringtoneLabel;

	private TextView ringtoneHint;

	private TextView napLabel;

	private TextView timeLabel;

	private TextView vibrateLabel;

	WeekdaysChooseView weekdaysView;

	ChooseSwitchView vibrateSwitch;

	CoolNumberPicker napPicker;

	CoolTimePicker timePicker;

	private View saveButton;

	AlarmRingtone ringtone;

	private HomeBlank homeBlank;

	private Alarm editedAlarm;

	/**
	 * Starts as now but is replaced by the sleep habit's end time in buildView.
	 */
	private Calendar endTime = Calendar.getInstance();

	/**
	 * Starts this activity, passing the alarm to edit if there is one.
	 *
	 * @param context
	 *            the context
	 * @param alarm
	 *            the alarm
	 */
	public static void launch(Context context, Alarm alarm) {
		ActivityTracker.getInstance().setActive(true);
		Intent intent = new Intent();
		// Without an alarm the extra is absent, and onCreate opens the create form.
		if (alarm != null) {
			intent.putExtra("alarm", alarm);
		}
		// No new-task flag is set here, unlike the alarm screen, so the context has to be able to
		// start activities on its own, such as an Activity.
		intent.setClass(context, AlarmClockPreferenceActivity.class);
		context.startActivity(intent);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tellevel.goodnight.GoodNightActivity#getPageIndex()
	 */
	@Override
	protected final int getPageIndex() {
		// Index 2 identifies this page to ActivityTracker through the base class lifecycle
		// methods.
		return 2;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.tellevel.goodnight.GoodNightActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		homeBlank = new HomeBlank();
		
		if (getIntent() != null) {
			Serializable serializable = getIntent()
					.getSerializableExtra("alarm");
			if (serializable != null) {
				// Pre-set all original settings
				editedAlarm = (Alarm) serializable;
				// ringtone must be set before the view is built, because buildView reads it for
				// the ringtone label.
				ringtone = editedAlarm.getAlarmRingtone();

				// buildEditView builds the default form, then writes this alarm's settings over it.
				View view = buildEditView(editedAlarm);
				setContentView(view);

			} else {
				// Set before buildView for the same reason; a null default shows an empty label.
				ringtone = AlarmRingtoneManager.getInstance().getDefaultRingtone();
				View view = buildView(this);
				setContentView(view);
			}
		} else {
			ringtone = AlarmRingtoneManager.getInstance().getDefaultRingtone();
			View view = buildView(this);
			setContentView(view);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug("AlarmClockPreferenceActivity", "onPause");
		b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug("AlarmClockPreferenceActivity", "onResume");
		b.b(this);
	}

	private View buildView(Context context) {
		// The sleep habit's end time becomes the default alarm time.
		endTime = AppPreferences.getInstance().loadSleepHabit().getEndTime();
		// Build view
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.preference_alarm, null);

		saveButton = view.findViewById(R.id.save_button);
		timePicker = (CoolTimePicker) view.findViewById(R.id.time_picker);
		ringtoneLayout = view.findViewById(R.id.ringtone_layout);
		ringtoneLabel = (TextView) view.findViewById(R.id.ringtone_label);
		ringtoneHint = (TextView) view.findViewById(R.id.ringtone_hint);
		timeLabel = (TextView) view.findViewById(R.id.time);
		vibrateLabel = (TextView) view.findViewById(R.id.vibrate_title);
		napLabel = (TextView) view.findViewById(R.id.nap_title);
		vibrateSwitch = (ChooseSwitchView) view
				.findViewById(R.id.vibrate_switch);
		napPicker = (CoolNumberPicker) view.findViewById(R.id.nap_picker);

		// Set default values
		ringtoneLabel.setText(ringtone == null ? "" : ringtone.getTitle());
		// The nap picker works in minutes; buildEditView converts the alarm's milliseconds to this
		// unit.
		napPicker.setValue(5);

		timePicker.setTime(endTime);
		// Sets the switch without notifying its listener, so prefilling does not act as a user
		// change.
		vibrateSwitch.setChoosedWithoutListener(true);

		// This fresh Alarm is passed to the save listener. buildEditView replaces the listener when
		// editing.
		Alarm alarm = new Alarm();

		weekdaysView = (WeekdaysChooseView) view
				.findViewById(R.id.weekdays_chooseview);
		// A TreeSet keeps the days in enum order; the default selects all seven.
		weekdaysView.setSelectedDays(new TreeSet<Alarm.Day>(Arrays.asList(
				Alarm.Day.MONDAY, Alarm.Day.TUESDAY, Alarm.Day.WEDNESDAY,
				Alarm.Day.THURSDAY, Alarm.Day.FRIDAY, Alarm.Day.SATURDAY,
				Alarm.Day.SUNDAY)));

		// The save listener is given this activity and the new Alarm.
		saveButton.setOnClickListener(new AlarmSaveListener(this, alarm));
		ringtoneLayout.setOnClickListener(new RingtonePickerClickListener(this));

		// Theme colours are applied last, to the views looked up above.
		saveButton.setBackground(ThemeResources.getIconDrawable());
		napLabel.setTextColor(ThemeResources.primaryColor);
		timeLabel.setTextColor(ThemeResources.primaryColor);
		vibrateLabel.setTextColor(ThemeResources.primaryColor);
		ringtoneHint.setTextColor(ThemeResources.primaryColor);
		return view;
	}

	private View buildEditView(Alarm alarm) {
		if (alarm == null) {
			Logger.error("AlarmClockPreferenceActivity",
					"sorry you can't update a null Alarm!!!");
			return null;
		} else {
			// buildView runs first because it assigns the view fields written below and installs
			// the default listeners that are then replaced.
			View view = buildView(this);
			if (alarm != null) {
				Logger.debug("AlarmClockPreferenceActivity",
						"alarm.getDays():" + alarm.getDays());
				weekdaysView.setSelectedDays(alarm.getDays());
			}
			timePicker.setTime(alarm.getAlarmTime());
			vibrateSwitch.setChoosedWithoutListener(alarm.getVibrate());
			// Converts milliseconds to minutes: a nap of 600000 ms shows 10, and integer division
			// drops any leftover seconds.
			napPicker.setValue(alarm.getNap() / (60 * 1000));

			// Replacing the click listener makes save update this alarm instead of using the new
			// one from buildView.
			saveButton.setOnClickListener(new AlarmUpdateListener(this, alarm));
			return view;
		}
	}

}
