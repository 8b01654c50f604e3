/*
 * Animation that spins a view and slides it at once: each frame rotates it about its center from a
 * start angle to 720 degrees, then shifts it toward an absolute offset. The constructor records
 * raw values and their types, initialize resolves them to pixels from the view and parent sizes,
 * and applyTransformation interpolates both parts, so initialize must run first.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class RotateTranslateAnimation extends Animation {
    /**
     * Each position comes as a raw value plus a type; the bare fields such as startX and pivotX
     * hold the pixel results that initialize writes.
     */
    private float endX;
    private int endXType = ABSOLUTE;
    private float endXValue = 0;
    private float endY;
    private int endYType = ABSOLUTE;
    private float endYValue = 0;
    private float fromDegrees;
    private float pivotX;
    private int pivotXType = ABSOLUTE;
    private float pivotXValue = 0.0f;
    private float pivotY;
    private int pivotYType = ABSOLUTE;
    private float pivotYValue = 0.0f;
    private float startX;
    private int startXType = ABSOLUTE;
    private float startXValue = 0;
    private float startY;
    private int startYType = ABSOLUTE;
    private float startYValue = 0;
    private float toDegrees;

    public RotateTranslateAnimation(float toXValue, float toYValue, float fromDegree) {
        this.startXValue = 0.0f;
        this.endXValue = toXValue;
        this.startYValue = 0.0f;
        this.endYValue = toYValue;
        this.startXType = ABSOLUTE;
        this.endXType = ABSOLUTE;
        this.startYType = ABSOLUTE;
        this.endYType = ABSOLUTE;
        this.fromDegrees = fromDegree;
        // The end angle is fixed: with fromDegree 0 the view makes two full turns, with 360 only
        // one.
        this.toDegrees = 720.0f;
        this.pivotXValue = 0.5f;
        this.pivotXType = RELATIVE_TO_SELF;
        this.pivotYValue = 0.5f;
        this.pivotYType = RELATIVE_TO_SELF;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float degrees = this.fromDegrees + ((this.toDegrees - this.fromDegrees) * interpolatedTime);
        // A pivot of (0, 0) equals rotating about the origin, so the pivotless form is used.
        if (this.pivotX == 0.0f && this.pivotY == 0.0f) {
            transformation.getMatrix().setRotate(degrees);
        } else {
            transformation.getMatrix().setRotate(degrees, this.pivotX, this.pivotY);
        }
        float dx = this.startX;
        float dy = this.startY;
        if (this.startX != this.endX) {
            // Worked case: new RotateTranslateAnimation(100, -50, 0) at interpolatedTime 0.5
            // rotates by 360 degrees and gives dx 50, dy -25.
            dx = this.startX + ((this.endX - this.startX) * interpolatedTime);
        }
        if (this.startY != this.endY) {
            dy = this.startY + ((this.endY - this.startY) * interpolatedTime);
        }
        // postTranslate applies after the rotation, so the offset moves the rotated view without
        // being turned itself.
        transformation.getMatrix().postTranslate(dx, dy);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.startX = resolveSize(this.startXType, this.startXValue, width, parentWidth);
        this.endX = resolveSize(this.endXType, this.endXValue, width, parentWidth);
        this.startY = resolveSize(this.startYType, this.startYValue, height, parentHeight);
        this.endY = resolveSize(this.endYType, this.endYValue, height, parentHeight);
        // RELATIVE_TO_SELF 0.5 resolves to half the view's size; a 200 by 100 view pivots at (100,
        // 50).
        this.pivotX = resolveSize(this.pivotXType, this.pivotXValue, width, parentWidth);
        this.pivotY = resolveSize(this.pivotYType, this.pivotYValue, height, parentHeight);
    }
}
