/*
 * Shows the current hour and minute on four seven-segment digit views inflated from a layout.
 * updateTime reads the current time and sets only the digits that changed. It runs at construction
 * and again each time the view is attached. A listener object is registered with the ClockService
 * singleton only while the view is attached.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.theme2.ThemeResources;

import java.util.Date;

public class CoolDigitalClock extends RelativeLayout
{
	Handler handler = new Handler();
	private SevenPartDigitalTube hourOnes;
	private SevenPartDigitalTube hourTens;
	private SevenPartDigitalTube minuteOnes;
	private SevenPartDigitalTube minuteTens;
	
	private TextView label;
	
	private Context context;
	
	private CoolDigitalClockListener listener;
	
	public CoolDigitalClock(Context context)
	{
		super(context);
		this.context = context;
		this.initViews();
	}
	
	public CoolDigitalClock(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		this.initViews();
	}
	
	public CoolDigitalClock(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.initViews();
	}
	
	private void initViews()
	{
		// Inflated with no root, so the layout's root parameters are ignored, and addView below
		// attaches it with default layout parameters.
		View parentView = LayoutInflater.from(this.context).inflate(R.layout.view_cooldigitalclock, null);
		
		this.label = (TextView) parentView.findViewById(R.id.cooldigital_label);
		   
		this.hourTens    = (SevenPartDigitalTube) parentView.findViewById(R.id.cooldigital_hour_tens);
		this.hourOnes    = (SevenPartDigitalTube) parentView.findViewById(R.id.cooldigital_hour_ones);
		this.minuteTens  = (SevenPartDigitalTube) parentView.findViewById(R.id.cooldigital_minute_tens);
		this.minuteOnes  = (SevenPartDigitalTube) parentView.findViewById(R.id.cooldigital_minute_ones);
		
		this.label.setTextColor(ThemeResources.primaryColor);
		
		this.addView(parentView);
		
		// Must run after the four findViewById calls, because it reads each tube's current digit.
		this.updateTime();
		
		// Called from every constructor, so each instance has its own listener. The ClockService
		// singleton holds it only while the clock is attached to a window, so a closed screen's
		// clock is neither kept nor updated.
		this.listener = new CoolDigitalClockListener(this);
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Catches up with the minutes that passed while the clock was detached.
		this.updateTime();
		ClockService.getInstance().addListener(this.listener);
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		ClockService.getInstance().removeListener(this.listener);
		super.onDetachedFromWindow();
	}
	
	public final void updateTime()
	{
		Date date = new Date();
		
		// Date.getHours gives local time on a 24-hour scale from 0 to 23, so 09:47 splits into the
		// digits 0, 9, 4 and 7.
		int hour = date.getHours();
		int minute = date.getMinutes();
		
		int hourTens = hour / 10;
		int hourOnes = hour % 10;
		int minuteTens = minute / 10;
		int minuteOnes = minute % 10;
		
		// Comparing first skips setDigit for digits that still match, so a call within the same
		// minute sets none of them.
		if (this.hourTens.getDigit() != hourTens)
		{
			this.hourTens.setDigit(hourTens);
		}
		
		if (hourOnes != this.hourOnes.getDigit())
		{
			this.hourOnes.setDigit(hourOnes);
		}
		
		if (minuteTens != this.minuteTens.getDigit())
		{
			this.minuteTens.setDigit(minuteTens);
		}
		
		if (minuteOnes != this.minuteOnes.getDigit())
		{
			this.minuteOnes.setDigit(minuteOnes);
		}
	}
}
