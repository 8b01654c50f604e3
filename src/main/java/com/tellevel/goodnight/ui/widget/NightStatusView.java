/*
 * Draws an arc in the primary colour along the top of an oval three times the view's height,
 * spanning a fixed 100 degrees centred on the top. A NightStatusValues helper holds current and
 * target values, which are reset at construction. onDraw scales sweepAngle by their ratio and logs
 * the result.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.util.Logger;

public class NightStatusView extends View {

    private static String logTag = "ArcView";

    private Paint paint;

    private float startAngle;
    private float sweepAngle;

    private NightStatusValues arcAnimator;

    public NightStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();

        // The span runs from startAngle to its mirror about the vertical: 40 gives 2 * (90 - 40) =
        // 100 degrees.
        startAngle = 40;
        sweepAngle = 2 * (90 - startAngle);
        initArc();
    }

    public NightStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        startAngle = 40;
        sweepAngle = 2 * (90 - startAngle);

        initArc();
    }

    private void initArc() {
        arcAnimator = new NightStatusValues(this);
        arcAnimator.resetTarget();
        arcAnimator.resetCurrent();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setColor(GoodNightApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE);

        // Arc rectangle
        RectF arcRect = new RectF();
        arcRect.left = 0;
        arcRect.top = 8;
        arcRect.right = this.getWidth();
        // Only the upper part of the tall oval falls inside the view; a top of 8 keeps the 8-pixel
        // stroke, which reaches 4 beyond the line, from being clipped at the top edge.
        arcRect.bottom = this.getHeight() * 3;

        // Animate arc sweep
        sweepAngle = (float) (arcAnimator.getCurrent() / arcAnimator.getTarget() * sweepAngle);

        Logger.debug(logTag, "sweepAngle:" + sweepAngle);

        // Canvas angles run clockwise from the positive x axis, so starting at -40 with a sweep of
        // -100 runs counter-clockwise from upper right, through the top at -90, to -140.
        canvas.drawArc(arcRect, -startAngle, 2 * -(90 - startAngle), false, paint);
    }
}
