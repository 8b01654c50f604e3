/*
 * Forwards each date-range change to FirstScreenFactory.updateTimeText with the label it was built
 * with and both calendars, keeping that label current.
 */
package com.tellevel.goodnight.ui.home;

import android.widget.TextView;

import com.tellevel.goodnight.ui.widget.OnDateRangeListener;

import java.util.Calendar;

final class TimeRangeListener implements OnDateRangeListener {

	final FirstScreenFactory owner;

	final TextView label;

	TimeRangeListener(FirstScreenFactory firstScreenFactory, TextView textView) {
		owner = firstScreenFactory;
		label = textView;
	}

	@Override
	public final void onRangeChanged(Calendar rawCal, Calendar curCal) {
		FirstScreenFactory.updateTimeText(label, rawCal, curCal);
	}
}
