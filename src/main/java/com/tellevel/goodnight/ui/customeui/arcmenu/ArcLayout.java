/*
 * Places its children on a circular arc around its own centre and animates them between two
 * states: collapsed, with every child at the centre, and expanded, spread evenly along the arc.
 * onMeasure works out the arc radius and a square size from the child count and angles. onLayout
 * puts each child where the current expanded flag says. toggle animates every child from its
 * present position to the opposite state, then flips the flag so that the next layout pass matches
 * where the animations ended.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.util.DeviceUtils;

public class ArcLayout extends ViewGroup {

	/**
	 * Static, so every ArcLayout shares it; updateBaseRadius overwrites it for all of them with
	 * 120 times the screen density, for example 360 at density 3.
	 */
	private static int baseRadius = 100;

	// Reverses the index so that collapsing animates the children in the opposite order.
	private static int mirrorIndex(boolean mirror, int count, int index) {

		return mirror ? (count - 1 - index) : index;
	}

	/**
	 * Returns a size-by-size square centred on the point at the given radius and angle from the
	 * centre. Screen y grows downward, so 270 degrees is straight above the centre and 360 is
	 * straight to the right; with the default angles the arc runs from top to right. size / 2 is
	 * integer division, so an odd size loses one pixel of width.
	 */
	private static Rect computeChildRect(int centerX, int centerY, int radius, float degrees, int size) {

		double childCenterX = centerX + radius * Math.cos(Math.toRadians(degrees));
		double childCenterY = centerY + radius * Math.sin(Math.toRadians(degrees));

		return new Rect((int) (childCenterX - size / 2), (int) (childCenterY - size / 2), (int) (childCenterX + size / 2), (int) (childCenterY + size / 2));
	}

	private static void updateBaseRadius(Context context) {

		float factor = DeviceUtils.getScreenDensity(context);
		baseRadius = (int) (120 * factor);
	}

	// Runs when the last child animation has ended: drops the finished animations and lays the children out again.
	static void onAllAnimationsEnd(ArcLayout layout) {

		int childCount = layout.getChildCount();
		for (int index = 0; index < childCount; ++index) {
			layout.getChildAt(index).clearAnimation();
		}
		layout.requestLayout();
	}

	/**
	 * Arc ends in degrees, set from the fromDegrees and toDegrees attributes or from setAngles;
	 * the first child goes at startAngle and the last at endAngle.
	 */
	private float startAngle = 270, endAngle = 360;

	/**
	 * Gap kept between neighbouring children when onMeasure fits the radius; padding is then added
	 * on each side of the measured square.
	 */
	private int spacing = 5;

	private int padding = 10;

	private boolean expanded = false;

	private int childSize;

	/**
	 * Expanded radius, written only by onMeasure and read by onLayout and toggle.
	 */
	private int arcRadius;

	public ArcLayout(Context context) {

		super(context);
		updateBaseRadius(context);
	}

	public ArcLayout(Context context, AttributeSet attrs) {

		super(context, attrs);

		if (attrs != null) {
			TypedArray style = getContext().obtainStyledAttributes(attrs, R.styleable.ArcLayout, 0, 0);
			startAngle = style.getFloat(R.styleable.ArcLayout_fromDegrees, 270);
			endAngle = style.getFloat(R.styleable.ArcLayout_toDegrees, 360);
			// A negative size from the attribute is clamped to 0.
			childSize = Math.max(style.getDimensionPixelSize(R.styleable.ArcLayout_childSize, 0), 0);
			style.recycle();

			updateBaseRadius(context);
		}
	}

	public final void setAngles(float startAngle, float endAngle) {

		if (this.startAngle != startAngle || this.endAngle != endAngle) {
			this.startAngle = startAngle;
			this.endAngle = endAngle;
			requestLayout();
		}
	}

	public final void setChildSize(int childSize) {

		if (this.childSize != childSize && childSize >= 0) {
			this.childSize = childSize;
			requestLayout();
		}
	}

	/**
	 * Each child gets a target rect for the opposite state and an animation from its current
	 * layout position to that rect. The layout itself is not moved here: with animation, children
	 * keep their old positions until the flagged last animation ends and triggers a relayout.
	 */
	public final void toggle(boolean animationEnabled) {
		if (animationEnabled) {
			int childCount = getChildCount();
			for (int index = 0; index < childCount; ++index) {
				View child = getChildAt(index);

				boolean wasExpanded = this.expanded;

				int x = getWidth() / 2;
				int y = getHeight() / 2;
                int effectiveRadius = (wasExpanded ? 0 : arcRadius);
				int numChild = getChildCount();
                
                // A single child takes startAngle, as in onLayout, instead of dividing by zero.
                Rect childRect = computeChildRect(x, y, effectiveRadius, (numChild > 1 ? (endAngle - startAngle) / (numChild - 1) * (index) : 0) + startAngle, childSize);

				// Distance from where the child is laid out now to its target, used as the
				// translation.
				int offsetX = childRect.left - child.getLeft();
				int offsetY = childRect.top - child.getTop();

				// Collapsing accelerates toward the centre; expanding overshoots with tension 1.5
				// before settling.
				Interpolator interpolator = this.expanded ? new AccelerateInterpolator() : new OvershootInterpolator(1.5F);

				// Staggers the children: the delay is 30 ms per child times the interpolated
				// fraction index / count. Collapsing mirrors the index, so the last child starts
				// first. Example: 4 children collapsing, child 0 has mirrored index 3, fraction 90
				// / 120 = 0.75, accelerated to 0.5625, delay 120 * 0.5625 = 67 ms.
				long startOffset = (long) (30.0F * numChild * interpolator.getInterpolation((long) ((30.0F * mirrorIndex(this.expanded, numChild, index)))
						/ (30.0F * numChild)));
				Animation animation;
				// Collapsing spins in place for 150 ms and then starts the move 150 ms later;
				// expanding uses one 300 ms move.
				if (this.expanded) {
					AnimationSet animationSet = new AnimationSet(false);
					animationSet.setFillAfter(true);

					RotateAnimation rotate = new RotateAnimation(0, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					rotate.setStartOffset(startOffset);
					rotate.setDuration(150L);
					rotate.setInterpolator(new LinearInterpolator());
					rotate.setFillAfter(true);

					animationSet.addAnimation(rotate);

					RotateTranslateAnimation rotateTranslateAnimation = new RotateTranslateAnimation(offsetX, offsetY, 360F);
					rotateTranslateAnimation.setStartOffset(startOffset + 150L);
					rotateTranslateAnimation.setDuration(150L);
					rotateTranslateAnimation.setInterpolator(interpolator);
					rotateTranslateAnimation.setFillAfter(true);

					animationSet.addAnimation(rotateTranslateAnimation);
					animation = animationSet;
				} else {
					RotateTranslateAnimation rotateTranslateAnimation = new RotateTranslateAnimation(offsetX, offsetY, 0F);
					rotateTranslateAnimation.setStartOffset(startOffset);
					rotateTranslateAnimation.setDuration(300L);
					rotateTranslateAnimation.setInterpolator(interpolator);
					rotateTranslateAnimation.setFillAfter(true);

					animation = rotateTranslateAnimation;
				}

				// Only the child whose index maps to count - 1, the one with the largest delay
				// fraction, gets the last-child flag, so only its end starts the relayout.
				animation.setAnimationListener(new ArcLayoutAnimationListener(this, (mirrorIndex(wasExpanded, numChild, index) == numChild - 1)));

				child.setAnimation(animation);
			}
		}

		// The flag is flipped after the loop, so every child above saw the old state. Without
		// animation, requestLayout moves the children at once; with animation, the relayout waits
		// for the flagged end.
		expanded = !expanded;
		if (!animationEnabled) {
			requestLayout();
		}
		invalidate();

	}

	public final boolean isExpanded() {

		return expanded;
	}

	public final int getChildSize() {

		return childSize;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int x = getWidth() / 2;
		int y = getHeight() / 2;
		// Collapsed children all get radius 0, so they stack at the centre.
		int effectiveRadius = (expanded ? arcRadius : 0);

		int childCount = getChildCount();
		
		// Each child is angleDelta further along the arc; for example, 4 children from 270 to 360
		// sit at 270, 300, 330 and 360 degrees.
		float angleDelta = (endAngle - startAngle) / (childCount - 1);
		float angle = startAngle;

		for (int index = 0; index < childCount; ++index) {
			Rect childRect = computeChildRect(x, y, effectiveRadius, angle, childSize);
			angle += angleDelta;
			getChildAt(index).layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Neighbouring centres are a chord of 2 * R * sin(step / 2) apart; setting that chord to
		// childSize + spacing and solving gives R. Example: childSize 48, spacing 5, 4 children
		// over 90 degrees: step 30, arcLength 26, R = 26 / sin 15 ≈ 100, which baseRadius (120 at
		// density 1) then raises to 120.
		float arc = Math.abs(endAngle - startAngle);
		int childCount = this.getChildCount();
		int arcLength = (childSize + spacing) / 2;
		int arcRadius = baseRadius;

		// With 0 or 1 child there is no step to fit, so baseRadius is used as is.
		if (childCount >= 2) {
			float angleBetween = arc / (childCount - 1);
			double angleBetweenRad = Math.sin(Math.toRadians(angleBetween / 2));
			arcRadius = (int) (arcLength / angleBetweenRad);
			arcRadius = Math.max(arcRadius, baseRadius);
		}
		this.arcRadius = arcRadius;
		// Square side: the radius on both sides, plus one child and the spacing, plus padding on
		// both sides; in the example 2 * 120 + 48 + 5 + 20 = 313.
		int diameter = 2 * arcRadius + childSize + spacing + 2 * padding;
		setMeasuredDimension(diameter, diameter);

		int count = getChildCount();

		for (int index = 0; index < count; ++index) {
			View child = getChildAt(index);
			// Every child is measured at exactly childSize in both directions, whatever its own
			// layout params ask for.
			int childMS = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
			child.measure(childMS, childMS);
		}
	}

}
