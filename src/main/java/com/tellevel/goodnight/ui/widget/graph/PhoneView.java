package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class PhoneView extends View {

	private int width, height;
	private Paint paint;
	/**
	 * These are fixed pixel sizes and are not scaled with the view.
	 */
	private int strokeWidth = 25;
	private int leftEdge = 35;
	private int inset = 10;

	public PhoneView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhoneView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();

		if (paint == null) {
			paint = new Paint();
			paint.setColor(ThemeResources.accentColor);
			paint.setAntiAlias(true);
		}
		// The 100-degree turn about the centre applies to everything drawn after it, up to the
		// restore at the end.
		canvas.save();
		canvas.rotate(100, width / 2, height / 2);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		RectF rectF = new RectF();
		rectF.left = inset;
		// Starting the oval at strokeWidth keeps the thick stroke from being cut off at the top
		// before the rotation.
		rectF.top = strokeWidth;
		rectF.right = width - inset;
		rectF.bottom = height - 80;
		// A sweep of -180 from 0 degrees draws the oval's upper half, the arc that joins the two
		// end blocks.
		canvas.drawArc(rectF, 0, -180, false, paint);

		paint.setStyle(Paint.Style.FILL);
		// The end block starts inset pixels past the left edge. On a 200-tall view it spans y 71
		// to 85 with integer division (190 * 3 / 8 and 600 / 7).
		canvas.drawRect(-inset, (height - inset) * 3 / 8, leftEdge, height * 3 / 7, paint);

		// Mirror of the left block at the right edge.
		canvas.drawRect(width - leftEdge, (height - inset) * 3 / 8, width + 10, height * 3 / 7, paint);
		canvas.restore();
	}
}
