/*
 * Horizontal slider drawn as a line with a rectangular thumb, whose position maps to a value from
 * 0 to range. The position is stored in value on a 0..maxValue scale, and getValue and setValue
 * convert between that scale and 0..range. Both touch handling and setValue report the converted
 * value to the listener. Touch moves the thumb only while interactive is set, and that flag also
 * picks the primary colour over the secondary one.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.util.Logger;

public class SlidingTimeChooser extends View
{
	private static final String logTag = SlidingTimeChooser.class.getSimpleName();
	private boolean interactive = false;
	/**
	 * Upper end of the values reported to callers.
	 */
	private int range = 120;
	private int startValue = 10;
	/**
	 * Scale of the stored value; reset() sets it equal to range, so stored and reported values
	 * match.
	 */
	private int maxValue = range;
	private int value = startValue;
	private int margin = 15;
	private int viewWidth;
	private int viewHeight;
	private int thumbWidth = 30;
	private int thumbHeight = 60;
	private Paint paint;
	private OnPositionChangeListener listener;

	public SlidingTimeChooser(final Context context) {
		super(context);
		reset();
	}

	public SlidingTimeChooser(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		reset();
	}

	public SlidingTimeChooser(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		reset();
	}

	private void reset()
	{
		maxValue = range;
		value = startValue;
	}

	public final int getValue() {
		// Converts from the stored scale to 0..range and truncates; when maxValue equals range, as
		// after reset(), it returns value unchanged.
		return (int) ((double) value / maxValue * range);
	}

	public final void setValue(final int value) {
		// No clamping: inputs above range or below 0 place the thumb outside the track.
		this.value = (int) ((double) value / range * maxValue);
		invalidate();
		if (listener != null)
		{
			listener.onPositionChanged(getValue());
		}
	}

	public final void setListener(final OnPositionChangeListener listener) {
		this.listener = listener;
	}

	public final void setInteractive(final boolean interactive)
	{
		this.interactive = interactive;
		invalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		// onTouchEvent relies on the viewWidth stored here.
		viewWidth = getWidth();
		viewHeight = getHeight();
		if (paint == null)
		{
			paint = new Paint();
		}
		if (interactive)
		{
			paint.setColor(ThemeResources.primaryColor);
		} else
		{
			paint.setColor(ThemeResources.secondaryColor);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2);
		canvas.drawLine(margin, viewHeight / 2, viewWidth - margin, viewHeight / 2, paint);
		double rate = (double) value / maxValue;
		// The thumb centre moves from half a thumb in from the left to half a thumb in from the
		// right; width 330 with value 60 of 120 puts it at 15 + 300 * 0.5 = 165.
		double left = thumbWidth / 2 + (viewWidth - thumbWidth) * rate;
		// The thumb is thumbHeight tall and centred vertically; its bottom edge is the height
		// minus the gap above it.
		canvas.drawRect((float) (left - thumbWidth / 2), viewHeight / 2 - thumbHeight / 2, (float) (left + thumbWidth / 2),
				viewHeight - (viewHeight / 2 - thumbHeight / 2), paint);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		if (interactive)
		{
			float x = event.getX();
			Logger.debug(logTag, "x:" + x);
			// x is the thumb's centre, which spans the width minus half a thumb at either end; touches
			// within half a thumb of either end snap to the end positions. Width 330 with thumb 30:
			// x 320 becomes 315, giving (315 - 15) / 300 * 120 = 120.
			if (x <= thumbWidth / 2)
			{
				x = thumbWidth / 2;
			}
			if (x >= viewWidth - thumbWidth / 2)
			{
				x = viewWidth - thumbWidth / 2;
			}
			value = (int) ((double) (x - thumbWidth / 2) / (viewWidth - thumbWidth) * maxValue);
			if (listener != null)
			{
				listener.onPositionChanged(getValue());
			}
			invalidate();
		}
		// Touches are always consumed, even when the slider is not interactive.
		return true;
	}
}
