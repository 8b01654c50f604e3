/*
 * Draws a gear-like icon in the theme's primary colour: an outlined circle at the view's centre,
 * with a radius of a quarter of the width. Four filled bars stick out of it to the right, left,
 * top and bottom. Every size is a fixed pixel value set in the constructor, not scaled for screen
 * density.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class SettingView extends View {

    private double angle;
    private float strokeWidth;
    private float spacing;
    private float barThickness;
    private float barOffset;

    private double angleStep;

    private float radius;

    private Paint paint;

    public SettingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.angle = 0;
        this.strokeWidth = 8;
        this.spacing = 20;
        this.barThickness = 10;
        this.barOffset = 10;
        this.angleStep = 45;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
            paint.setColor(ThemeResources.primaryColor);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(strokeWidth);
        }

        // Integer division: width 100 gives radius 25, so the circle's diameter is half the width.
        radius = this.getWidth() / 4;

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, radius, paint);
        /**
         * Draw center circle
         */

        paint.setStyle(Paint.Style.FILL);
        /**
         * Draw 4 bars
         */

        float l = 0;
        float t = 0;
        float r = 0;
        float b = 0;

        // ====== Bar 1 ======
        l = this.getWidth() / 2 + (strokeWidth + radius) - 10;
        t = this.getHeight() / 2 - barThickness / 2;
        // At width and height 100, bar 1 runs x 73–93 and y 45–55. It starts inside the ring,
        // whose 8-pixel stroke covers 21 to 29 from the centre, and reaches 43 out.
        r = this.getWidth() / 2 + (strokeWidth + radius) + barOffset;
        b = this.getHeight() / 2 + barThickness / 2;

        canvas.drawRect(l, t, r, b, paint);

        // ====== Bar 2 ======
        l = this.getWidth() / 2 - (strokeWidth + radius) - barOffset;
        t = this.getHeight() / 2 - barThickness / 2;
        // Bar 2 mirrors bar 1 to the left. Its inner end uses the literal 10 and its outer end
        // uses barOffset; both are 10 now, which keeps all four bars the same length.
        r = this.getWidth() / 2 - (strokeWidth + radius) + 10;
        b = this.getHeight() / 2 + barThickness / 2;

        canvas.drawRect(l, t, r, b, paint);

        // ====== Bar 3 ======
        l = this.getWidth() / 2 - barThickness / 2;
        // Bar 3 sits above the centre, using barOffset at both ends, so it spans the same
        // distances from the centre as bars 1 and 2.
        t = this.getHeight() / 2 - (strokeWidth + radius) - barOffset;
        r = this.getWidth() / 2 + barThickness / 2;
        b = this.getHeight() / 2 - (strokeWidth + radius) + barOffset;

        canvas.drawRect(l, t, r, b, paint);

        // ====== Bar 4 ======
        l = this.getWidth() / 2 - barThickness / 2;
        // Bar 4 mirrors bar 3 below the centre, with the literal 10 at its inner end as in bar 1.
        t = this.getHeight() / 2 + (strokeWidth + radius) - 10;
        r = this.getWidth() / 2 + barThickness / 2;
        b = this.getHeight() / 2 + (strokeWidth + radius) + barOffset;

        canvas.drawRect(l, t, r, b, paint);
    }
}
