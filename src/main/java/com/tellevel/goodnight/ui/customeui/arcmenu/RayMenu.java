/*
 * Inflates layout_ray_menu into a full-width, wrap-content RelativeLayout and keeps references to
 * its RayLayout and centre button. Touches on the hub layout go to RayMenuTouchListener, and
 * createRotateAnimation gives the 45-degree turn for the centre button.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.tellevel.goodnight.R;

public class RayMenu extends RelativeLayout {


	RayLayout rayLayout;
	View centerButton;

	public RayMenu(Context context, AttributeSet attrs) {

		super(context, attrs);

		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Children may draw outside the menu's bounds instead of being clipped.
		setClipChildren(false);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.layout_ray_menu, this);

		rayLayout = (RayLayout)findViewById(R.id.item_layout);

		ViewGroup mask = (ViewGroup)findViewById(R.id.hub_layout);

		mask.setClickable(true);

		mask.setOnTouchListener(new RayMenuTouchListener(this));

		centerButton = findViewById(R.id.center_item);


	}

	// Turns the center button by 45 degrees, back again when the menu was expanded.
	static Animation createRotateAnimation(boolean expanded) {

		// When expanded, turns back from 45 to 0 degrees, otherwise from 0 to 45; fill-after holds
		// the end angle.
		Animation animation = new RotateAnimation(expanded ? 45.0F : 0.0F, expanded ? 0.0F : 45.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

		animation.setStartOffset(0L);
		animation.setDuration(100L);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillAfter(true);

		return animation;
	}

}
