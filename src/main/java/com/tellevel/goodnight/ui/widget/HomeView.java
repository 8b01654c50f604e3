/*
 * Draws a house icon in the theme's primary colour: a filled triangle roof over the top half, and
 * below it an outlined body spanning the middle half of the width.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class HomeView extends View {

    private Paint paint;

    public HomeView(Context context) {
        super(context);
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is built only on the first draw, so the theme colour is read once; a later
        // change to ThemeResources.primaryColor does not reach an existing view.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(ThemeResources.primaryColor);
        }

        paint.setStyle(Paint.Style.FILL);

        // getHeight() / 2 is integer division before widening to float, so a height of 101 gives a
        // roof height of 50.
        float roofHeight = this.getHeight() / 2;

        Path triangle = new Path();
        triangle.moveTo(this.getWidth() / 2, 0);
        triangle.lineTo(0, roofHeight);
        triangle.lineTo(getWidth(), roofHeight);
        triangle.close();
        canvas.drawPath(triangle, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        // The top edge is set 2.5 above the roof base, half the 5-pixel stroke, so that edge's
        // stroke ends exactly on the roof's base line.
        canvas.drawRect(this.getWidth() / 4, roofHeight - 2.5f,
                this.getWidth() * 3 / 4, this.getHeight(), paint);
    }
}
