/*
 * A RelativeLayout that sends its own touch events to a GestureDetector when one is held and
 * returns that detector's result; otherwise the normal RelativeLayout handling applies.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GestureRelativeLayout extends RelativeLayout {
    private GestureDetector gestureDetector;

    public GestureRelativeLayout(Context context) {
        super(context);
    }

    public GestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When a detector is present, its return value alone decides whether the event is
        // consumed; super.onTouchEvent is not called.
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
