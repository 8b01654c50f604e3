/*
 * On click, saves the sleep habit from an analog time chooser: start time, end time and swept
 * minutes go into a SleepHabit stored through AppPreferences, a short success toast appears, and
 * the owner's PageListener, if set, gets onSaved.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.pojos.SleepHabit;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.ui.widget.AnalogClockTimeChooser;

final class SleepHabitSaveListener implements View.OnClickListener {

	final FirstScreenFactory owner;

	final AnalogClockTimeChooser chooser;

	final Context context;

	SleepHabitSaveListener(FirstScreenFactory firstScreenFactory,
			AnalogClockTimeChooser clockTimeChooser, Context cxt) {
		owner = firstScreenFactory;
		chooser = clockTimeChooser;
		context = cxt;
	}

	@Override
	public final void onClick(View view) {
		SleepHabit bean = new SleepHabit();
		// Values are read at click time, so the saved habit matches what the chooser shows then.
		bean.setStartTime(chooser.getStartTime());
		bean.setEndTime(chooser.getEndTime());
		bean.setAllTime(chooser.getSweepMinutes());
		AppPreferences.getInstance();
		AppPreferences.saveSleepHabit(bean);

		Toast.makeText(context, context.getResources().getString(R.string.save_successfully),
				Toast.LENGTH_SHORT).show();

		// With no listener set, the save and toast still happen.
		if (owner.getListener() != null) {
			owner.getListener().onSaved();
		}
	}
}
