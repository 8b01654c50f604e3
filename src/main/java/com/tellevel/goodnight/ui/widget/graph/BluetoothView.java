/*
 * Draws one stroked, open polyline across the view's full bounds. The line is in the theme accent
 * colour when connected and in the secondary colour otherwise. setConnected stores the flag and
 * requests a redraw, and onDraw reads the current size on every pass, so the shape follows any
 * resize.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class BluetoothView extends View {

	private int width;
	private int height;

	private boolean connected = false;
	private Paint paint;

	public BluetoothView(Context context) {
		super(context);
	}

	public BluetoothView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BluetoothView(Context context, AttributeSet attrs) {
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

		// The paint is built once, on the first draw, and kept; later passes change only its
		// colour.
		if (paint == null) {
			paint = new Paint();
			paint.setStrokeWidth(8);
			paint.setStyle(Paint.Style.STROKE);
		}

		if (connected) {
			paint.setColor(ThemeResources.accentColor);
		} else {
			paint.setColor(ThemeResources.secondaryColor);
		}

		// The path crosses itself between the thirds of the height; on a 90-pixel-tall view the
		// points sit at y = 30 and 60, then the bottom and top edges at the centre column.
		Path path = new Path();
		path.moveTo(0, height / 3);
		path.lineTo(width, height * 2 / 3);
		path.lineTo(width / 2, height);
		path.lineTo(width / 2, 0);
		path.lineTo(width, height / 3);
		path.lineTo(0, height * 2 / 3);
		canvas.drawPath(path, paint);
	}
}
