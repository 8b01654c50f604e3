/*
 * Draws a battery icon in the theme's primary color: an outline, a fill whose width follows level
 * as a percentage, and a 3-pixel nub on the right.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

/**
 * 电量{@code View}
 *
 */
public class BatteryView extends View
{
	/** 电量 */
	private int level = 100;
	
	public BatteryView(Context context)
	{
		super(context);
	}

	public BatteryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final void setLevel(int level)
	{
		this.level = level;
		
		if (this.level < 0)
		{
			this.level = 0;
		}
		
		this.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		int horPadding = 0;
		int verPadding = 0;
		
		// The outline leaves the last 3 columns free for the nub drawn at its right side.
		int viewWidth = this.getWidth() - 3;
		int viewHeight = this.getHeight();
		
		Paint paint = new Paint();
		paint.setColor(ThemeResources.primaryColor);
		paint.setAntiAlias(true);
		
		paint.setStyle(Style.STROKE);
		canvas.drawRect(
				new Rect(horPadding, verPadding, horPadding + viewWidth, verPadding + viewHeight), 
				paint);
        
		float levelFactor = (float) this.level / 100;
		
		paint.setStyle(Style.FILL);
		
		if (levelFactor != 0)
		{
			// The fill is inset 3 pixels at the left, top and bottom. With a 103-pixel view (100
			// inside), level 50 ends it at (int)(0.5 * 97) = 48. At level 0 the fill is skipped.
			canvas.drawRect(new Rect(horPadding + 3, verPadding + 3, (int) (levelFactor * (viewWidth - 3)) + horPadding, verPadding + viewHeight + 3 - 6), 
					paint);
		}
		
		int electX1 = horPadding + viewWidth;
		int electY1 = verPadding + viewHeight / 2 - 1;
		
		Rect divisionRect = new Rect(electX1, electY1, electX1 + 3, electY1 + 3);
        canvas.drawRect(divisionRect, paint);
	}
}
