package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

/**
 * Shows concentric circles at the touch x while touched or flinging. Each touch event reports the
 * horizontal movement to the listener.
 */
public class ScreenBrightnessFlingView extends View {

    /**
     * Listener for brightness change event
     */
    private OnBrightnessChangeListener listener;

    /**
     * horizontal movement since the previous touch event
     */
    private float deltaX;

    /**
     * drawing pencil
     */
    private Paint paint;

    /**
     * fling coordinates
     */
    private float touchX, centerY;

    /**
     * set if currently touching the view, false by default
     * set if currently flinging, false by default
     */
    private boolean touchActive = false, flingActive = false;


    /**
     * number of circles drawn in fling effect
     */
    int circleCount = 5;

    /**
     * Handler
     */
    Handler handler = new Handler();

    public ScreenBrightnessFlingView(Context context) {
        super(context);
    }

    public ScreenBrightnessFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenBrightnessFlingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fling task to show the view itself
     */
    private Runnable flingTask = new ScreenBrightnessFlingRunnable(this);

    /**
     * Start the fling task.
     */
    private void startFling() {
        // Removing first keeps at most one flingTask queued, however often a fling is started.
        stopFling();
        handler.post(flingTask);
    }

    /**
     * Stop the fling task.
     */
    void stopFling() {
        handler.removeCallbacks(flingTask);
    }

    /**
     * Stop the fling effect.
     */
    public final void cancel() {
        // The circles disappear on the next redraw, not immediately.
        flingActive = false;
        stopFling();
    }

    /**
     * Fling from touched position
     */
    public final void fling(int x) {
        flingActive = true;
        touchX = x;

        startFling();
    }

    public final void setListener(OnBrightnessChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn when neither touching nor flinging, so the last frame clears once both
        // flags are false.
        if (!touchActive && !flingActive) {
            return;
        }

        centerY = this.getHeight() / 2;

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(ThemeResources.primaryColor);
            paint.setStyle(Paint.Style.STROKE);
        }

        // Draw circles
        for (int i = 0; i < circleCount; i++) {
            // Width
            paint.setStrokeWidth((float) (10.0 / (double) (i + 1)));

            // Size
            int r = 10 + i * 15;    // Radius
            canvas.drawCircle(touchX, centerY, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture has not moved yet.
                deltaX = 0;
                touchX = event.getX();
                touchActive = true;
                startFling();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is taken against the previous event's x, not the down position. Moving
                // from 100 to 112 reports 12.
                deltaX = event.getX() - touchX;

                touchX = event.getX();

                // Any move cancels a pending fling task.
                stopFling();
                break;
            case MotionEvent.ACTION_UP:
                deltaX = event.getX() - touchX;

                touchX = event.getX();

                touchActive = false;
                stopFling();
                break;
        }

        // Redraw
        invalidate();

        // Pass delta X to the listener
        if (listener != null) {
            // Called for every event, including down, with the current deltaX.
            listener.onBrightnessChanged(deltaX);
        }

        // Returning true for down keeps the rest of the gesture coming to this view.
        return true;
    }
}
