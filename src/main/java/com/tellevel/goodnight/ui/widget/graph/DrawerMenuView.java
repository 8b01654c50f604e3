/*
 * Draws three accent-coloured horizontal bars across the full width, centred at 1/10, 1/2 and 9/10
 * of the height.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class DrawerMenuView extends View {

	private Paint paint;

	public DrawerMenuView(Context context) {
		super(context);
	}

	public DrawerMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawerMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The stroke width is fixed at a fifth of the height on the first draw. On a 50-pixel view
		// the bars are 10 thick, centred at 5, 25 and 45, so the outer bars reach both edges; a
		// later height change keeps the old thickness.
		if (paint == null) {
			paint = new Paint();
			paint.setColor(ThemeResources.accentColor);
			paint.setStrokeWidth(getHeight() / 5);
		}


		canvas.drawLine(0, getHeight() / 10, getWidth(), getHeight() / 10, paint);
		canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
		canvas.drawLine(0, getHeight() * 9 / 10, getWidth(), getHeight() * 9 / 10, paint);
	}
}
