/*
 * Draws three concentric upper arcs and a dot below them. All are accent-coloured when connected
 * and secondary-coloured otherwise. Every size comes from the current height on each draw;
 * setConnected only changes the colour and requests a redraw.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class WifiView extends View {

	private int width;
	private int height;

	private boolean connected = false;
	private Paint paint;
	private int strokeWidth = 16;
	private int gap = 30;
	private int radius = 20;

	public WifiView(Context context) {
		super(context);
	}

	public WifiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WifiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setConnected(boolean connected) {
		this.connected = connected;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		width = getWidth();
		height = getHeight();
		// On a 100-tall view the gap is 10, the stroke is (100 - 30) / 5 = 14 and the dot radius
		// is 14.
		gap = height / 10;
		strokeWidth = (height - (gap * 3)) / 5;
		radius = strokeWidth;

		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
		}

		if (connected) {
			paint.setColor(ThemeResources.accentColor);
		} else {
			paint.setColor(ThemeResources.secondaryColor);
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		for (int n = 0; n < 3; n++) {
			RectF rectF = new RectF();
			// Each step insets the oval by one more stroke plus one more gap: 14, 38 and 62 pixels
			// in the example.
			rectF.left = strokeWidth * (n + 1) + gap * n;
			rectF.top = strokeWidth * (n + 1) + gap * n;
			rectF.right = width - strokeWidth * (n + 1) - gap * n;
			// The bottom is set to mirror the top about the view's bottom edge, so every oval is
			// centred on the bottom middle and the arcs share that centre.
			rectF.bottom = height * 2 - strokeWidth * (n + 1) - gap * n;
			// From -40 degrees, a sweep of -100 reaches -140, a fan centred straight up.
			canvas.drawArc(rectF, -40, -100, false, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		// The dot's radius equals the stroke width and its centre sits one radius above the
		// bottom, so it touches the bottom edge.
		canvas.drawCircle(width / 2, height - radius, radius, paint);
	}
}
