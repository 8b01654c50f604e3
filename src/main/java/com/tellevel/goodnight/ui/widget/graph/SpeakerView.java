/*
 * Draws a speaker cone and marks its volume level. Level 0 adds a slash. Level 1 adds the slash
 * and zigzag lines at both side edges. Level 2 adds three sound arcs. Any other value draws the
 * cone alone. The paint is accent-coloured above level 1 and secondary-coloured otherwise.
 * setLevel stores the level and requests a redraw, and the size is re-read on each draw.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class SpeakerView extends View {

	private int width;
	private int height;
	private int margin = 10;
	private int spacing = 20;
	private int lineWidth = 4;
	private int slashWidth = 8;
	private Paint paint;
	/**
	 * Level 2 is the starting state, so a new view shows the arcs in the accent colour.
	 */
	private int level = 2;

	public SpeakerView(Context context) {
		super(context);
	}

	public SpeakerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpeakerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Three concentric arcs, each covering 60 degrees centred on the right-hand side of the view.
	 * Each oval is inset by margin, plus 20 pixels per step, plus a thirtieth of the size; on a
	 * 150-square view the insets are 15, 35 and 55. The stroke is margin, 10 pixels, wide.
	 */
	private void drawWaves(Canvas canvas) {
		paint.setStyle(Paint.Style.STROKE);
		for (int n = 0; n < 3; n++) {
			paint.setStrokeWidth(margin);
			RectF rectF = new RectF();
			rectF.top = margin + 0 + spacing * n + height / 30;
			rectF.left = margin + 0 + spacing * n + width / 30;
			rectF.right = width - margin - spacing * n - width / 30;
			rectF.bottom = height - margin - spacing * n - height / 30;
			canvas.drawArc(rectF, -30, 60, false, paint);
		}
	}

	/**
	 * The diagonal runs from the upper left of the cone to just past the lower right corner.
	 */
	private void drawSlash(Canvas canvas) {
		paint.setStrokeWidth(slashWidth);
		canvas.drawLine(width / 5, height / 10, width * 4 / 5 + 5, height - 5, paint);
	}

	public final void setLevel(int level) {
		this.level = level;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		width = getWidth();
		height = getHeight();

		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
		}

		// Levels 0 and 1, and any negative value, use the secondary colour.
		if (level > 1) {
			paint.setColor(ThemeResources.accentColor);
		}
		else {
			paint.setColor(ThemeResources.secondaryColor);
		}
		paint.setStyle(Paint.Style.FILL);

		// The cone is a rectangle from a fifth to two fifths of the width that widens to the full
		// height at seven tenths.
		Path path = new Path();
		path.moveTo(width / 5, height / 3);
		path.lineTo(width * 2 / 5, height / 3);
		path.lineTo(width * 7 / 10, 0);
		path.lineTo(width * 7 / 10, height);
		path.lineTo(width * 2 / 5, height * 2 / 3);
		path.lineTo(width / 5, height * 2 / 3);
		path.close();
		canvas.drawPath(path, paint);

		switch (level) {
			case 0:
				drawSlash(canvas);
				break;
			case 1: {
				drawSlash(canvas);

				paint.setStrokeWidth(lineWidth);
				paint.setStyle(Paint.Style.STROKE);
				Path leftPath = new Path();
				leftPath.moveTo(0, 0);
				// width / 5 is divided as integers before the float factor applies: a 150-wide
				// view gives 30 * 0.8 = 24, so the zigzag stays inside the left fifth.
				leftPath.lineTo(width / 5 * 0.8f, height / 6);
				leftPath.lineTo(0, height / 3);
				leftPath.lineTo(width / 5 * 0.8f, height / 2);
				leftPath.lineTo(width / 5 * 0.2f, height * 2 / 3);
				leftPath.lineTo(width / 5 * 0.8f, height * 5 / 6);
				leftPath.lineTo(0, height);
				canvas.drawPath(leftPath, paint);

				Path rightPath = new Path();
				// The right zigzag repeats the left one, shifted into the last fifth of the width.
				int offset = width * 4 / 5;
				rightPath.moveTo(offset + 0, 0);
				rightPath.lineTo(offset + width / 5 * 0.8f, height / 6);
				rightPath.lineTo(offset + 0, height / 3);
				rightPath.lineTo(offset + width / 5 * 0.8f, height / 2);
				rightPath.lineTo(offset + width / 5 * 0.2f, height * 2 / 3);
				rightPath.lineTo(offset + width / 5 * 0.8f, height * 5 / 6);
				rightPath.lineTo(offset + 0, height);
				canvas.drawPath(rightPath, paint);
			}
			break;
			case 2:
				drawWaves(canvas);
				break;
		}
	}
}
