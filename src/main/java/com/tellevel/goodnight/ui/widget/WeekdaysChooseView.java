/*
 * Row of seven day switches for choosing weekdays. Each constructor inflates the weekdays_choose
 * layout, finds the seven ChooseSwitchView switches, gives each one its own day listener, clears
 * them all and adds the layout as a child. The chosen days live in selectedDays, a set that
 * setDaySelected adds to or removes from. setSelectedDays clears every switch and then marks the
 * days found in the given set.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.util.Logger;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class WeekdaysChooseView extends RelativeLayout
{

	private ChooseSwitchView mondaySwitch, tuesdaySwitch, wednesdaySwitch, thursdaySwitch, fridaySwitch;
	private ChooseSwitchView saturdaySwitch, sundaySwitch;
	/**
	 * A TreeSet of Alarm.Day keeps days in the enum's declaration order and holds each day at most
	 * once.
	 */
	Set selectedDays = new TreeSet<Alarm.Day>();
	private final Context context;

	public WeekdaysChooseView(final Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public WeekdaysChooseView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public WeekdaysChooseView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	/**
	 * Static and taking the view as an argument; removing a day that is not in the set leaves the
	 * set unchanged.
	 */
	static void setDaySelected(final WeekdaysChooseView view, final boolean selected, final Alarm.Day day)
	{
		if (selected)
		{
			view.selectedDays.add(day);
		} else
		{
			view.selectedDays.remove(day);
		}
	}

	private void initViews()
	{
		// With a null root, the inflated root's own layout_* attributes are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.weekdays_choose, null);
		sundaySwitch = (ChooseSwitchView) view.findViewById(R.id.sundaySwitch);
		mondaySwitch = (ChooseSwitchView) view.findViewById(R.id.mondaySwitch);
		tuesdaySwitch = (ChooseSwitchView) view.findViewById(R.id.tuesdaySwitch);
		wednesdaySwitch = (ChooseSwitchView) view.findViewById(R.id.wednesdaySwitch);
		thursdaySwitch = (ChooseSwitchView) view.findViewById(R.id.thursdaySwitch);
		fridaySwitch = (ChooseSwitchView) view.findViewById(R.id.fridaySwitch);
		saturdaySwitch = (ChooseSwitchView) view.findViewById(R.id.saturdaySwitch);
		sundaySwitch.setListener(new SundayToggleListener(this));
		mondaySwitch.setListener(new MondayToggleListener(this));
		tuesdaySwitch.setListener(new TuesdayToggleListener(this));
		wednesdaySwitch.setListener(new WednesdayToggleListener(this));
		thursdaySwitch.setListener(new ThursdayToggleListener(this));
		fridaySwitch.setListener(new FridayToggleListener(this));
		saturdaySwitch.setListener(new SaturdayToggleListener(this));
		// Every switch starts unchosen before the layout is attached.
		resetSwitches();
		addView(view);
	}

	private void resetSwitches()
	{
		mondaySwitch.setChoosed(false);
		tuesdaySwitch.setChoosed(false);
		wednesdaySwitch.setChoosed(false);
		thursdaySwitch.setChoosed(false);
		fridaySwitch.setChoosed(false);
		saturdaySwitch.setChoosed(false);
		sundaySwitch.setChoosed(false);
	}

	public final Set getSelectedDays() {
		// The live set is returned, not a copy, so changes a caller makes show up in this view.
		return selectedDays;
	}

	public final void setSelectedDays(final Set days)
	{
		// A null argument is logged and then handled as an empty set, leaving all switches
		// cleared.
		if (days == null)
		{
			Logger.error("WeekdaysChooseView", "weekDays is null!");
		}
		resetSwitches();
		if (days != null)
		{
			Iterator iterator = days.iterator();
			while (iterator.hasNext())
			{
				Alarm.Day day = (Alarm.Day) iterator.next();
				// A switch on a null enum element throws NullPointerException, so the set must not
				// contain null.
				switch (day)
				{
					case MONDAY:
						mondaySwitch.setChoosed(true);
						break;
					case TUESDAY:
						tuesdaySwitch.setChoosed(true);
						break;
					case WEDNESDAY:
						wednesdaySwitch.setChoosed(true);
						break;
					case THURSDAY:
						thursdaySwitch.setChoosed(true);
						break;
					case FRIDAY:
						fridaySwitch.setChoosed(true);
						break;
					case SATURDAY:
						saturdaySwitch.setChoosed(true);
						break;
					case SUNDAY:
						sundaySwitch.setChoosed(true);
						break;
					default:
						break;
				}
			}
		}
		invalidate();
	}
}
