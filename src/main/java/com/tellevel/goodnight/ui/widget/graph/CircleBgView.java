/*
 * Draws one anti-aliased circle filling the view's width, either as an outline or as a solid disc.
 * The disc is accent-coloured when active and primary-coloured otherwise. Both choices come from
 * XML attributes, which are read only by the attribute-taking constructors; the one-argument
 * constructor keeps the field defaults.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.theme2.ThemeResources;

public class CircleBgView extends View {

	private String text = "";
	private String style = "stroke";
	private boolean active = true;
	private int radius = 80;
	private Paint paint;

	public CircleBgView(final Context context) {
		super(context);
	}

	public CircleBgView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(context, attrs);
	}

	public CircleBgView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	/**
	 * An unset or empty style falls back to stroke.
	 */
	private void loadAttributes(final Context context, final AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleBgView);
		this.style = a.getString(R.styleable.CircleBgView_circleStyle);
		// An unset isActive attribute keeps the field's default of true.
		this.active = a.getBoolean(R.styleable.CircleBgView_isActive, this.active);
		if (TextUtils.isEmpty(this.style)) this.style = "stroke";
		// getString gives null when circleText is absent, so text may be null after this.
		this.text = a.getString(R.styleable.CircleBgView_circleText);
		a.recycle();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Colour and style are read only here, when the paint is first built, so they are fixed
		// for the life of this view.
		if (this.paint == null) {
			this.paint = new Paint();
			if (this.active) {
				this.paint.setColor(ThemeResources.accentColor);
			} else {
				this.paint.setColor(ThemeResources.primaryColor);
			}
			// A style other than "stroke" or "fill" leaves the paint at Android's default FILL
			// style.
			if (this.style.equals("stroke")) {
				this.paint.setStyle(Paint.Style.STROKE);
			}
			else if (this.style.equals("fill")) {
				this.paint.setStyle(Paint.Style.FILL);
			}
			this.paint.setStrokeWidth(6);
			this.paint.setAntiAlias(true);
		}

		// The 3 taken off is half the 6-pixel stroke, so the stroke stays within the width: a
		// 100-wide view gets radius 47, with the outer stroke edge at 50. Height is not
		// considered, so a view shorter than it is wide clips the circle.
		this.radius = getWidth() / 2 - 3;
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.radius, this.paint);
	}
}
