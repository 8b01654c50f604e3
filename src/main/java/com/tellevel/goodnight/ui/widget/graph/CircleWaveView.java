/*
 * Draws a filled disc in the primary colour, with a radius of a quarter of the width, and then
 * waveCount stroked rings spreading out from its edge. waveCount and handler are package-visible
 * so that the WaveTicker held in ticker can change the ring count, repost itself on the same
 * handler and request redraws.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class CircleWaveView extends View {

	private float centerY;
	private float centerX;
	private boolean active = false;
	private boolean paused = false;
	private Paint paint;
	private int radius = 10;
	/**
	 * Number of rings drawn; WaveTicker cycles it through 0 to 4.
	 */
	int waveCount = 4;

	Handler handler = new Handler();
	private Runnable ticker = new WaveTicker(this);

	public CircleWaveView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleWaveView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		this.radius = getWidth() / 4;
		this.centerX = getWidth() / 2;
		this.centerY = getHeight() / 2;

		if (this.paint == null) {
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
		}

		this.paint.setColor(ThemeResources.primaryColor);
		this.paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);

		// The stroke width set by the second call is the one used: for n = 0 to 3 the rings are
		// 10, 3.33, 2 and 1.43 pixels wide, spaced 15 pixels apart from the disc's edge.
		this.paint.setStyle(Paint.Style.STROKE);
		for (int n = 0; n < this.waveCount; n++) {
			this.paint.setStrokeWidth((float) (10.0 / (n + 1)));
			this.paint.setStrokeWidth(10.0f / (n * 2 + 1));
			canvas.drawCircle(this.centerX, this.centerY, this.radius + n * 15, this.paint);
		}
	}
}
