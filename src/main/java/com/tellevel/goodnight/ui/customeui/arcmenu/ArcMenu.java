/*
 * Wraps an ArcLayout, a centre button and a ripple view, all inflated from layout_arc_menu, inside
 * a RelativeLayout. Items are added to the inner ArcLayout with their click listener wrapped in
 * ArcMenuClickListener. Angles and child size set in the menu's XML are forwarded to the ArcLayout
 * through its setters. The static helpers build the item and centre-button animations and reset
 * the items. The ripple effect is drawn around the centre button in the theme's primary color.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.util.Logger;
import com.tellevel.goodnight.ui.widget.WaterRipplesView;

public class ArcMenu extends RelativeLayout {
	ArcLayout arcLayout;
	View centerButton;
	private WaterRipplesView ripples;

	public ArcMenu(Context context) {
		super(context);
		initViews(context);
	}

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		if (attrs != null) {
			// Reads the ArcLayout attributes from the menu's own XML, because the inner ArcLayout
			// comes from a layout file. A missing childSize falls back to the current size, and
			// setChildSize then changes nothing.
			TypedArray style = getContext().obtainStyledAttributes(attrs, R.styleable.ArcLayout, 0, 0);
			float fromDegrees = style.getFloat(R.styleable.ArcLayout_fromDegrees, 270);
			float toDegrees = style.getFloat(R.styleable.ArcLayout_toDegrees, 360);
			arcLayout.setAngles(fromDegrees, toDegrees);
			int defaultChildSize = arcLayout.getChildSize();
			int resultChildSize = style.getDimensionPixelSize(R.styleable.ArcLayout_childSize, defaultChildSize);
			arcLayout.setChildSize(resultChildSize);
			style.recycle();
		}
	}

	// Scales the item up (when clicked) or down while fading it out, and attaches the animation to it.
	static Animation bindItemAnimation(View child, boolean isClicked, long duration) {
		// Passing true makes both parts share one duration and the decelerating interpolator. A
		// clicked item grows to twice its size about its centre while the others shrink to
		// nothing, and both fade out; fill-after keeps the end state.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(new ScaleAnimation(1.0F, isClicked ? 2.0F : 0.0F, 1.0F, isClicked ? 2.0F : 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
		animationSet.addAnimation(new AlphaAnimation(1.0F, 0.0F));
		animationSet.setDuration(duration);
		animationSet.setInterpolator(new DecelerateInterpolator());
		animationSet.setFillAfter(true);
		child.setAnimation(animationSet);
		return animationSet;
	}

	// Turns the center button by 45 degrees, back again when the menu was expanded.
	static Animation createRotateAnimation(boolean expanded) {
		// Fill-after holds the end angle, so the button stays turned until the reverse animation
		// runs.
		Animation animation = new RotateAnimation(expanded ? 45.0F : 0.0F, expanded ? 0.0F : 45.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		animation.setStartOffset(0L);
		animation.setDuration(100L);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillAfter(true);
		return animation;
	}

	private void initViews(Context context) {
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. Both constructors
		// call initViews first because everything else reads arcLayout and centerButton.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		inflater.inflate(R.layout.layout_arc_menu, this);
		arcLayout = (ArcLayout) findViewById(R.id.item_layout);
		centerButton = findViewById(R.id.center_item);
		View hubLayout = findViewById(R.id.hub_layout);
		centerButton.setOnTouchListener(new ArcMenuTouchListener(this));
		ripples = (WaterRipplesView) findViewById(R.id.ripples);
	}

	// Clears the item animations and collapses the layout without animating.
	static void resetItems(ArcMenu menu) {
		int childCount = menu.arcLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			menu.arcLayout.getChildAt(i).clearAnimation();
		}
		// toggle(false) flips the expanded flag and requests a layout, so the items jump to the
		// other state without animating. Their animations are cleared first so that no fill-after
		// transform stays on them.
		menu.arcLayout.toggle(false);
	}

	public final void stopRipples() {
		ripples.stop();
	}

	public final void addMenuItem(View item, View.OnClickListener listener) {
		arcLayout.addView(item);
		item.setOnClickListener(new ArcMenuClickListener(this, listener));
	}

	public final void startRipples() {
		configureRipples();
	}

	public final void configureRipples() {
		Logger.debug("mWaterRipplesView,btn", "getMeasuredWidth:" + centerButton.getMeasuredWidth());
		Logger.debug("mWaterRipplesView,btn", "getWidth:" + centerButton.getWidth());
		// Splits the primary color into 8-bit channels and ignores alpha; for example 0x3366CC
		// gives r 51, g 102, b 204.
		int r = (ThemeResources.primaryColor & 0xff0000) >> 16;
		int g = (ThemeResources.primaryColor & 0x00ff00) >> 8;
		int b = (ThemeResources.primaryColor & 0x0000ff);
		// Must run after the button is laid out, because getWidth() is 0 before that and every
		// radius would be 0. Example: a 100 px button gives minimum radius 50, maximum 50 + 20 =
		// 70, and threshold 50.
		ripples.useThinStroke().resetDuration().setMaxRadius(centerButton.getWidth() / 2 + centerButton.getWidth() / 5).setMinRadius(centerButton.getWidth() / 2).setCenterX((int) centerButton.getX() + centerButton.getWidth() / 2).setCenterY((int) centerButton.getY()
				+ centerButton.getWidth() / 2).useSlowSpeed().resetInterval().resetStep().resetAlphaMin().resetAlphaEdge().resetAlphaMax().setThreshold(centerButton.getWidth() / 2).setColor(r, g, b).disableTouch();
		ripples.start();
	}

}
