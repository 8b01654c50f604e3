/*
 * Draws a filled plus sign in the theme's primary color, made of one full-width bar and one
 * full-height bar, both centered, with their thicknesses read from XML attributes. The paint is
 * built once during construction, so the color is read only at that point.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.util.Logger;

public class AddView extends View
{
	private int horWidth;
	private int verWidth;
	private Paint paint;
	private Context context;
	
	public AddView(Context context)
	{
		super(context);
		this.context = context;
		
		// No attributes are read on this path, so both widths stay 0 and each bar has zero
		// thickness.
		initPaint();
	}

	public AddView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		this.parseAttributes(context, attrs);
		
		initPaint();
	}

	public AddView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		this.parseAttributes(context, attrs);
		
		initPaint();
	}
	
	private void initPaint()
	{
		if (this.paint == null)
		{
			this.paint = new Paint();
			this.paint.setColor(ThemeResources.primaryColor);
			this.paint.setStyle(Style.FILL);
		}
	}
	
	private void parseAttributes(Context context, AttributeSet attrs)
	{
		Logger.debug("AddView", "parseAttribute...");
		
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.AddView);
		
		// Both widths default to 10 when the attribute is unset.
		this.verWidth = attributeArray.getInt(R.styleable.AddView_verWidth, 10);
		this.horWidth = attributeArray.getInt(R.styleable.AddView_horWidth, 10);
		
		Logger.debug("AddView", "verWidth:" + this.verWidth);
		Logger.debug("AddView", "horWidth:" + this.horWidth);
		
		// 注意选择完后要进行回收
		attributeArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		int width = this.getWidth();
		int height = this.getHeight();
		
		// The full-width bar is verWidth thick and the full-height bar is horWidth thick. Integer
		// halving drops a pixel on odd widths: a height of 100 with verWidth 11 gives rows 45 to
		// 55, which is 10 pixels.
		canvas.drawRect(0, 
				        height / 2 - this.verWidth / 2, 
				        width, 
				        height / 2 + this.verWidth / 2,
				        this.paint);
		
		canvas.drawRect(width /2 - this.horWidth / 2, 
				        0, 
				        width / 2 + this.horWidth / 2, 
				        height,
						this.paint);
	}
}
