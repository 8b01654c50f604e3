/*
 * Draws a static alarm-clock icon in outline, in the theme's primary color: a round body, two
 * hands from its center, and two short arcs on the view's edge above it as bells.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class AlarmClockView extends View
{
    private Paint paint;
    private float strokeWidth = 3.0f;

    private float startAngle = 40;
    private float endAngle = 140;
    private float arcSweep = 20;
    
    private static final String TAG = AlarmClockView.class.getSimpleName();
    
    public AlarmClockView(Context context)
    {
    	super(context);
    }
    
    public AlarmClockView(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
    }

    public AlarmClockView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override 
    protected void onDraw(Canvas canvas)
    { 
        if (this.paint == null)
        {
            this.paint = new Paint();
            this.paint.setAntiAlias(true); 
            this.paint.setColor(ThemeResources.primaryColor);
        }
        
        this.paint.setStyle(Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        
        //draw alarm clock body
        float bodyRadius = this.getWidth() / 3;
        // The body radius is a third of the width, truncated by integer division before it becomes
        // a float, so a 300-pixel view gives radius 100. The hour hand runs straight up to 6
        // pixels short of the rim. The minute hand runs right to 7 pixels short, shifted half a
        // stroke down and left so the two lines meet squarely at the center.
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, bodyRadius, this.paint);
        //draw alarm clock hour
        canvas.drawLine(this.getWidth() / 2, 
        		        this.getHeight() / 2, 
        		        this.getWidth() / 2, 
        		        this.getHeight() / 2 - bodyRadius + 6, 
        		        this.paint);
        //draw alarm clock minute
        canvas.drawLine(this.getWidth() / 2 - (this.strokeWidth / 2), 
        		        this.getHeight() / 2 + (this.strokeWidth / 2), 
        		        this.getWidth() / 2 + bodyRadius - 7, 
        		        this.getHeight() / 2 + (this.strokeWidth / 2), 
        		        this.paint);
         
        //Draw left & right arcs
        RectF oval = new RectF();  
        // The oval is the whole view, so the arcs lie on its edge. The first sweeps from -40° to
        // -60° (upper right) and the second from -140° to -120° (upper left), because negative
        // angles run counterclockwise on screen.
        oval.left = 0 ;  
        oval.top = 0;  
        oval.right = getWidth();  
        oval.bottom = getHeight(); 
        
        canvas.drawArc(oval, -this.startAngle, -this.arcSweep, false, this.paint);  // 绘制圆弧
        canvas.drawArc(oval, -this.endAngle,   this.arcSweep,  false, this.paint);  // 绘制圆弧 
    }
}
