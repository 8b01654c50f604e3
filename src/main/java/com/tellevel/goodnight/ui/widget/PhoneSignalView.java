/*
 * Draws a four-bar signal meter. signalStrength, from 1 to 4, sets how many bars from the left are
 * filled in the theme's primary colour; the remaining bars use the secondary colour. Each drawBar
 * method places one bar at its slot, and signalMode picks whether bar heights fall or rise from
 * left to right. setSignalStrength stores the value and invalidates the view so onDraw repaints; a
 * value outside 1 to 4 draws no bars.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class PhoneSignalView extends View {

    private Paint paint;

    /**
     * Defaults to 4, so a fresh view shows every bar in the primary colour.
     */
    private int signalStrength = 4;

    // Bar layout: 1 = bars get shorter from left to right, 2 = bars get taller from left to right
    private int signalMode = 2;

    /**
     * Bars are a fifth of the width, separated by gaps of a fifteenth: at width 150 they span
     * 0–30, 40–70, 80–110 and 120–150. Each bar is drawn from its top down to the bottom edge, and
     * a signalMode other than 1 or 2 leaves the slot empty.
     */
    private void drawBar1(Canvas canvas) {
        if (this.signalMode == 1) {
            canvas.drawRect(0, 0, this.getWidth() / 5, this.getHeight(), paint);
        } else if (this.signalMode == 2) {
            // In mode 2 the heights step by quarters: bar 1 is a quarter tall, bar 2 half, bar 3
            // three quarters and bar 4 full height. Mode 1 reverses that order.
            canvas.drawRect(0, this.getHeight() * 3 / 4, this.getWidth() / 5, this.getHeight(), paint);
        }
    }

    private void drawBar2(Canvas canvas) {
        if (this.signalMode == 1) {
            canvas.drawRect(this.getWidth() / 5 + this.getWidth() / 15, this.getHeight() * 1 / 4,
                    this.getWidth() * 2 / 5 + this.getWidth() / 15, this.getHeight(), paint);
        } else if (this.signalMode == 2) {
            canvas.drawRect(this.getWidth() / 5 + this.getWidth() / 15, this.getHeight() * 2 / 4,
                    this.getWidth() * 2 / 5 + this.getWidth() / 15, this.getHeight(), paint);
        }
    }

    private void drawBar3(Canvas canvas) {
        if (this.signalMode == 1) {
            canvas.drawRect(this.getWidth() * 2 / 5 + this.getWidth() * 2 / 15, this.getHeight() * 2 / 4,
                    this.getWidth() * 3 / 5 + this.getWidth() * 2 / 15, this.getHeight(), paint);
        } else if (this.signalMode == 2) {
            canvas.drawRect(this.getWidth() * 2 / 5 + this.getWidth() * 2 / 15, this.getHeight() * 1 / 4,
                    this.getWidth() * 3 / 5 + this.getWidth() * 2 / 15, this.getHeight(), paint);
        }
    }

    private void drawBar4(Canvas canvas) {
        if (this.signalMode == 1) {
            canvas.drawRect(this.getWidth() * 4 / 5, this.getHeight() * 3 / 4,
                    this.getWidth(), this.getHeight(), paint);
        } else if (this.signalMode == 2) {
            canvas.drawRect(this.getWidth() * 4 / 5, 0,
                    this.getWidth(), this.getHeight(), paint);
        }
    }


    public PhoneSignalView(Context context) {
        super(context);
    }

    public PhoneSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneSignalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Any int is stored, but only 1 to 4 match a case in onDraw, so 0 or 5 leave the view blank.
     */
    public final void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is built once, but every drawing case sets its colour again, so theme colours
        // are read on each repaint.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(-12343830);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }

        // The case number is how many bars from the left take the primary colour. For example, 2
        // draws bars 1 and 2 in primary and bars 3 and 4 in secondary.
        switch (signalStrength) {
            case 1:
                paint.setColor(ThemeResources.primaryColor);
                drawBar1(canvas);

                paint.setColor(ThemeResources.secondaryColor);
                drawBar2(canvas);
                drawBar3(canvas);
                drawBar4(canvas);
                break;
            case 2:
                paint.setColor(ThemeResources.primaryColor);
                drawBar1(canvas);
                drawBar2(canvas);

                paint.setColor(ThemeResources.secondaryColor);
                drawBar3(canvas);
                drawBar4(canvas);
                break;
            case 3:
                paint.setColor(ThemeResources.primaryColor);
                drawBar1(canvas);
                drawBar2(canvas);
                drawBar3(canvas);

                paint.setColor(ThemeResources.secondaryColor);
                drawBar4(canvas);
                break;
            case 4:
                paint.setColor(ThemeResources.primaryColor);
                drawBar1(canvas);
                drawBar2(canvas);
                drawBar3(canvas);
                drawBar4(canvas);
                break;
            default:
                break;
        }
    }
}
