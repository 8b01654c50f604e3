/*
 * Toggle that draws a centered label from XML and shows its chosen state by swapping backgrounds:
 * the theme's background drawable when chosen, and a fixed drawable resource otherwise. setChoosed
 * and toggle report each change to the listener, while setChoosedWithoutListener changes the state
 * and background quietly.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.util.Logger;

/**
 * 一个用于选择的开关{@code View}
 *
 */
public class ChooseSwitchView extends View
{
	private static String TAG = "ChooseSwitchView";
	private boolean choosed;
    private String text;
    private Paint paint;
    private OnCheckedListener listener;
    
    public ChooseSwitchView(Context context)
    {
		super(context);
		this.text = "";
		
		this.init();
	}

	public ChooseSwitchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.text = "";
		
		this.parseAttributes(context, attrs);
		this.init();
	}

	public ChooseSwitchView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.text = "";
		
		this.parseAttributes(context, attrs);
		this.init();
	}
	
	private void parseAttributes(Context context, AttributeSet attrs)
	{
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ChooseSwitchView);
		// getString returns null when switchText is unset; replacing null with empty text keeps
		// null out of onDraw's length and drawText calls.
		this.text = attributeArray.getString(R.styleable.ChooseSwitchView_switchText);
		
		if (this.text == null)
		{
			this.text = "";
		}
		
		// 注意选择完后要进行回收
		attributeArray.recycle();
	}
	
	private void init()
	{
		this.setBackgroundResource(R.drawable.daytime_selected_trans_backgroud);
		// toggle flips the initial false to true, so every new switch starts chosen, with the
		// theme background. No listener is set yet, so nothing is reported.
		this.toggle();
		
		ChooseSwitchClickListener click = new ChooseSwitchClickListener(this);
		this.setOnClickListener(click);
		
		if (this.paint == null)
		{
			this.paint = new Paint();
			// Semi-transparent black text, 22 pixels high, centered on the x passed to drawText.
			this.paint.setColor(0x88000000);
			this.paint.setTextSize(22);
			this.paint.setTextAlign(Align.CENTER);
		}
	}
	
	final void toggle()
	{
		if (!this.choosed)
		{
			this.setBackground(ThemeResources.getBackgroundDrawable());
			this.choosed = true;
		}
		else
		{
			this.setBackgroundResource(R.drawable.daytime_selected_trans_backgroud);
			this.choosed = false;
		}
		
		if (this.listener != null)
        {
        	this.listener.onCheckedChanged(this.choosed);
        }
	}
	
	public final void setListener(OnCheckedListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * 设置是否选中
	 */
	public final void setChoosed(boolean choosed)
	{
		Logger.info(TAG, "setChoosed:" + choosed);
		
		this.choosed = choosed;
		
		if (!this.choosed)
		{
			this.setBackgroundResource(R.drawable.daytime_selected_trans_backgroud);
		}
		else
		{
			this.setBackground(ThemeResources.getBackgroundDrawable());
		}
		
		// The listener is called on every call, even when the value matches the current state.
		if (this.listener != null)
        {
        	this.listener.onCheckedChanged(this.choosed);
        }
	}
	
	public final boolean isChoosed()
	{
		return this.choosed;
	}
	
	/**
	 * 一般用于初始化操作，不会引发设置状态变化监听
	 */
	public final void setChoosedWithoutListener(boolean choosed)
	{
		Logger.info(TAG, "setChoosedWithoutListener:" + choosed);
		
		this.choosed = choosed;
		
		if (!this.choosed)
		{
			this.setBackgroundResource(R.drawable.daytime_selected_trans_backgroud);
		}
		else
		{
			this.setBackground(ThemeResources.getBackgroundDrawable());
		}
		
		// 不会引发设置状态变化监听
	}
	
	@Override
	protected void onDraw(Canvas canvas)
    {
		int viewLength = this.text.length();
		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();
		// The baseline sits at the bottom of a 22-pixel band centered vertically, so a 60-pixel
		// view gives a baseline of 19 + 22 = 41.
		int offsetY = (viewHeight - 22) / 2 + 22;
		
		canvas.drawText(this.text, viewWidth / 2, offsetY, this.paint);
	}
}
