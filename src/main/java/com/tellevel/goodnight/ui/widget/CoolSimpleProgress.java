/*
 * Draws a bar in the primary colour from the left edge, with a length proportional to progress
 * over a fixed scale. Both constructors set progress equal to that scale, so the bar spans the
 * whole width. The context is stored before initPaint runs, because initPaint reads the colour
 * through it.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.R;

public class CoolSimpleProgress extends View {
    private final int scale;
    private Paint paint;

    private int progress;

    private Context context;

    public CoolSimpleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scale = 86400;
        progress = scale;
        this.context = context;
        paint = new Paint();
        initPaint();
    }

    public CoolSimpleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = 86400;
        progress = scale;
        this.context = context;
        paint = new Paint();
        initPaint();
    }

    private void initPaint() {
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int from = 0;
        // Dividing by a double keeps width / scale from truncating to zero in int arithmetic. With
        // width 300 and progress 43200, the bar ends at 300 / 86400 * 43200 = 150, half the width.
        int to = (int) (width / (double) scale * progress);
        canvas.drawRect(from, 0, to, height, paint);
    }
}
