/*
 * Draws a light-grey envelope in two filled pieces. The first is a triangle from the top corners
 * down to the centre. The second is the rest of the view, whose top edge is the same V moved down
 * by offset pixels, so a 5-pixel unpainted gap separates the two.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MessageView extends View {

	private int width;
	private int height;
	private Paint paint;
	private Path topTriangle;
	private Path bottomPath;
	private int offset = 5;

	public MessageView(Context context) {
		super(context);
	}

	public MessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();

		if (paint == null) {
			paint = new Paint();
			paint.setColor(Color.LTGRAY);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
		}

		// Both paths are built once, with the size at the first draw; a later size change does not
		// rebuild them, so they keep the old proportions.
		if (topTriangle == null) {
			topTriangle = new Path();
			topTriangle.moveTo(0, 0);
			topTriangle.lineTo(width, 0);
			topTriangle.lineTo(width / 2, height / 2);
			topTriangle.close();
		}
		canvas.drawPath(topTriangle, paint);

		if (bottomPath == null) {
			bottomPath = new Path();
			bottomPath.moveTo(0, offset);
			bottomPath.lineTo(width / 2, height / 2 + offset);
			bottomPath.lineTo(width, offset);
			bottomPath.lineTo(width, height);
			bottomPath.lineTo(0, height);
			bottomPath.close();
		}
		canvas.drawPath(bottomPath, paint);
	}
}
