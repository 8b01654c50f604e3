/*
 * Swipe control for an alarm screen: a filled circle follows the finger horizontally at the
 * vertical center, with one arc on each side. A move within 40 pixels of the right edge reports
 * choice 0 to the listener, and one within 40 pixels of the left edge reports 1. The fired flag
 * lets only the first report through. Release or cancel sends the circle back to the center on the
 * next draw.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

/**
 * 闹铃界面“DisMiss”控件，可滑动指示器效果 
 *
 */
public class AlarmClockUnlockView extends View 
{
	int ringMax = 8;
    /**
     * Since ringMin equals ringMax, each drawArcs call draws a single ring.
     */
    int ringMin = ringMax;
    private float touchX; 
    private float touchY;
    
    private Paint paint; 
	/**
	 * A Handler created at field initialization posts to the looper of the thread that constructs
	 * the view.
	 */
	Handler handler = new Handler();
	private Runnable holdRunnable = new UnlockAnimationRunnable(this);
	public OnSelectionListener listener;
	
	private boolean touching = false;
	private boolean fired = false;
    
	public AlarmClockUnlockView(Context context)
	{
		super(context);
	}

	public AlarmClockUnlockView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AlarmClockUnlockView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	private void drawArcs(Canvas canvas, int startAngle, int sweepDegrees)
	{ 
		this.paint.setStrokeWidth(1);
		this.paint.setStyle(Style.STROKE);
		// Ring i is inset i steps from each edge, where a step is half the view's size divided by
		// ringMax; integer division rounds each step down.
		int xIncrementInterval = getWidth() / 2 / ringMax;
		int yIncrementInterval = getHeight() / 2 / ringMax;
		
		for (int i = ringMax; i >= ringMin; i--)
		{
			RectF oval = new RectF();
			oval.left = i * xIncrementInterval;
			oval.top = i * yIncrementInterval;
			oval.right = getWidth() - i * xIncrementInterval;
			oval.bottom = getHeight() - i * yIncrementInterval; 
			canvas.drawArc(oval, startAngle, sweepDegrees, false, paint);
		}
	}
	
	public final void startHold()
	{
		// Runs holdRunnable once after 100 ms; cancelHold removes it if it is still pending.
		handler.postDelayed(holdRunnable, 100);
	}
	
	public final void cancelHold()
	{
		handler.removeCallbacks(holdRunnable);
	}

    @Override 
    protected void onDraw(Canvas canvas)
    { 
        if (this.paint == null)
        {
            this.paint = new Paint(); 
            this.paint.setColor(ThemeResources.primaryColor);
        }
        
        if (!touching)
		{
        	this.touchX = this.getWidth() / 2;
		}
        
        this.paint.setStyle(Style.FILL);
        // The circle's radius and the edge zones in onTouchEvent are both 40 pixels. The arcs that
        // follow sweep from -20° to 20° on the right and from -160° to -200° on the left.
        canvas.drawCircle(touchX, this.getHeight() / 2, 40, this.paint); 
        
        //right side
        this.drawArcs(canvas, -20, 40);
        //left side
        this.drawArcs(canvas, -160, -40);
    } 
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	switch (event.getAction())
    	{
        // DOWN changes nothing, so the circle moves only once MOVE events arrive; returning true
        // for DOWN is what makes them arrive.
        case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			touching  = false;
            this.invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
        	touching = true;
        	touchX = event.getX();
            touchY = event.getY();
            this.invalidate();
            
            if (touchX >= this.getWidth() - 40)
            {
                if (this.listener != null && !this.fired)
                {
                	this.listener.onSelected(0);
                	this.fired = true;
                }
            }
            else if (touchX <= 40)
            {
                if (this.listener != null && !this.fired)
                {
                	this.listener.onSelected(1);
                	this.fired = true;
                } 
            }
			break;
		case MotionEvent.ACTION_CANCEL:
			touching  = false;
            this.invalidate();
			break;
    	}
    	return true;
    	
    }
}
