/*
 * Lines its children up in one horizontal row of height childSize. Collapsed, every child is
 * centred in a left-hand zone startOffset pixels wide; expanded, they are spread across the width
 * to the right of that zone. onMeasure fixes the height and derives the gap between children from
 * the measured width, and onLayout places the children for the current flag. toggle animates each
 * child toward the opposite state and flips the flag; the relayout waits until the flagged child's
 * animation ends.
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

public class RayLayout extends ViewGroup {

	/**
	 * Expanded: the child sits after the zone, one gap plus index times (child + gap) in.
	 * Collapsed: every child is centred in the zone. Example: zone 120, gap 90, size 150 puts
	 * child 0 at left 210 and child 3 at 120 + 720 + 90 = 930; collapsed left is (120 - 150) / 2 =
	 * -15, so a child wider than the zone overhangs it.
	 */
	private static Rect computeChildRect(boolean forExpanded, int safeZoneWidth, int index, int slotWidth, int childSize) {

		if (forExpanded) {
			int left = safeZoneWidth + (childSize + slotWidth) * index + slotWidth;
			return new Rect(left, 0, left + childSize, childSize);
		}

		int left = (safeZoneWidth - childSize) / 2;
		return new Rect(left, 0, left + childSize, childSize);
	}

	// Runs when the last child animation has ended: drops the finished animations and lays the children out again.
	static void onAllAnimationsEnd(RayLayout layout) {

		int childCount = layout.getChildCount();

		for (int i = 0; i < childCount; ++i) {

			layout.getChildAt(i).clearAnimation();

		}

		layout.requestLayout();

	}

	/**
	 * Gap before each child in the expanded row, recomputed by every onMeasure.
	 */
	private int slotWidth;

	private boolean expanded = false;

	private int childSize;

	/**
	 * Width of the left-hand zone, from the leftHolderWidth attribute; a negative value is clamped
	 * to 0.
	 */
	private int startOffset;


	public RayLayout(Context context) {

		super(context);
	}

	public RayLayout(Context context, AttributeSet attrs) {

		super(context, attrs);

		if (attrs != null) {

			TypedArray style = getContext().obtainStyledAttributes(attrs, R.styleable.ArcLayout, 0, 0);

			childSize = Math.max(style.getDimensionPixelSize(R.styleable.ArcLayout_childSize, 0), 0);

			style.recycle();

			TypedArray rayStyle = getContext().obtainStyledAttributes(attrs, R.styleable.RayLayout, 0, 0);

			startOffset = Math.max(rayStyle.getDimensionPixelSize(R.styleable.RayLayout_leftHolderWidth, 0), 0);

			rayStyle.recycle();

		}

	}

	public final boolean isExpanded() {

		return expanded;
	}

	public final void toggle() {

		int childCount = getChildCount();

		for (int i = 0; i < childCount; ++i) {

			View child = getChildAt(i);

			boolean wasExpanded = this.expanded;

			int numChild = getChildCount();

			// The target is the opposite of the current state. This call passes the field
			// startOffset; the local of the same name declared below shadows the field only from
			// that point on.
			Rect childRect = computeChildRect(!wasExpanded, startOffset, i, slotWidth, childSize);

			int offsetX = childRect.left - child.getLeft();
			int offsetY = childRect.top - child.getTop();

			Interpolator interpolator = this.expanded ? new AccelerateInterpolator() : new OvershootInterpolator(1.5F);

			// The delay uses the reversed index in both directions, so the last child starts first
			// either way. Example: with 4 children expanding, child 3 has fraction 0 and starts at
			// once, while child 0 has fraction 90 / 120 = 0.75, put through the overshoot curve.
			long startOffset = (long) (30.0F * numChild * interpolator.getInterpolation((long) (30.0F * (numChild - 1 - i)) / (30.0F * numChild)));
			Animation animation;
			if (this.expanded) {

				AnimationSet animationSet = new AnimationSet(false);
				animationSet.setFillAfter(true);

				RotateAnimation rotateAnimation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

				rotateAnimation.setStartOffset(startOffset);
				rotateAnimation.setDuration(150L);
				rotateAnimation.setInterpolator(new LinearInterpolator());
				rotateAnimation.setFillAfter(true);

				animationSet.addAnimation(rotateAnimation);

				RotateTranslateAnimation rotateTranslateAnimation = new RotateTranslateAnimation(offsetX, offsetY, 360F);

				rotateTranslateAnimation.setStartOffset(startOffset + 150L);
				rotateTranslateAnimation.setDuration(150L);
				rotateTranslateAnimation.setInterpolator(interpolator);
				rotateTranslateAnimation.setFillAfter(true);

				animationSet.addAnimation(rotateTranslateAnimation);

				animation = animationSet;

			} else {

				RotateTranslateAnimation rotateTranslateAnimation = new RotateTranslateAnimation(offsetX, offsetY, 0.0F);

				rotateTranslateAnimation.setStartOffset(startOffset);
				rotateTranslateAnimation.setDuration(300L);
				rotateTranslateAnimation.setInterpolator(interpolator);
				rotateTranslateAnimation.setFillAfter(true);

				animation = rotateTranslateAnimation;

			}

			// numChild - 1 - i equals numChild - 1 only for i = 0, the child with the largest
			// delay fraction, so only that listener is flagged as last.
			animation.setAnimationListener(new RayLayoutAnimationListener(this, (numChild - 1 - i == numChild - 1)));

			child.setAnimation(animation);

		}

		// Unlike ArcLayout there is no requestLayout here; the new positions come only from the
		// relayout after the flagged animation ends.
		expanded = !expanded;

		invalidate();

	}

	@Override
	protected int getSuggestedMinimumHeight() {

		return childSize;
	}

	@Override
	protected int getSuggestedMinimumWidth() {

		// super.onMeasure uses this width only when the width spec is unspecified; AT_MOST and
		// EXACTLY take the spec size instead.
		return startOffset + childSize * this.getChildCount();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int childCenterX = startOffset;

		int count = getChildCount();

		for (int i = 0; i < count; ++i) {

			Rect childRect = computeChildRect(expanded, childCenterX, i, slotWidth, childSize);

			getChildAt(i).layout(childRect.left, childRect.top, childRect.right, childRect.bottom);

		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The height is forced to exactly childSize, whatever the parent asks for.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.getSuggestedMinimumHeight(), MeasureSpec.EXACTLY));

		int childCount = getChildCount();

		int measuredWidth = getMeasuredWidth();

		// Gap = the width right of the zone shared equally per child, minus one child; clamped to
		// 0 when the children don't fit. Example: width 1080, zone 120, 4 children of 150 gives
		// 960 / 4 - 150 = 90, and the last child then ends exactly at 1080.
		float childAvgWidth = (float) (measuredWidth - this.startOffset) / childCount - childSize;

		slotWidth = Math.max((int) childAvgWidth, 0);

		for (int i = 0; i < childCount; ++i) {

			View child = getChildAt(i);

			int childMS = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);

			child.measure(childMS, childMS);

		}

	}
}
