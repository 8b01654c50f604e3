/*
 * Draws a torch in the accent colour, with a black-outlined switch on its handle and white rays
 * when lit. Clicks go to a ToggleClickListener, attached by every constructor. That listener flips
 * the package-visible lit flag, redraws the view and then notifies the optional ToggleListener.
 * setLit changes the state without notifying anyone. All sizes are recomputed from the view's size
 * on each draw, so the field initial values only matter before the first draw.
 */
package com.tellevel.goodnight.ui.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;

public class FlashlightView extends View {

	/**
	 * Optional callback; it may stay null, and the click handler checks for that.
	 */
	ToggleListener listener;

	private int width;
	private int height;

	private float stroke = 2;
	/**
	 * Package-visible so ToggleClickListener can flip it directly.
	 */
	boolean lit;

	private int knobWidth = 40;
	private int knobHeight = 80;

	private int litWidth = 40;
	private int litHeight = 40;
	private Paint paint;

	public FlashlightView(Context context) {
		super(context);
		initClickListener();
	}

	public FlashlightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClickListener();
	}

	public FlashlightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickListener();
	}

	private void initClickListener() {
		setOnClickListener(new ToggleClickListener(this));
	}

	public final void setListener(ToggleListener listener) {
		this.listener = listener;
	}

	public final void setLit(boolean lit) {
		this.lit = lit;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		// For a 120 by 150 view the knob is 20 by 25 and the lit square is 20 by 20.
		knobWidth = width / 6;
		knobHeight = height / 6;
		litWidth = knobWidth;
		litHeight = knobWidth;

		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
		}
		paint.setColor(ThemeResources.accentColor);
		paint.setStyle(Paint.Style.FILL);
		// Head from x 24 to 96 and y 50 to 80, then the handle from x 40 to 80 down to the bottom,
		// using the 120 by 150 example.
		canvas.drawRect(width / 5, height * 5 / 15, width * 4 / 5, height * 8 / 15, paint);
		canvas.drawRect(width / 3, height * 8 / 15, width * 2 / 3, height, paint);

		// The oval spans y 20 to 80 in the example; its top half forms a dome above the head.
		// Insetting by half the stroke keeps the arc's stroke inside the head's width.
		RectF oval = new RectF();
		oval.left = width / 5 + stroke / 2;
		oval.top = height * 5 / 15 - height / 5;
		oval.right = width * 4 / 5 - stroke / 2;
		oval.bottom = height * 5 / 15 + height / 5;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		// A sweep of -180 from 0 degrees runs counter-clockwise through the top, so only the upper
		// half is drawn.
		canvas.drawArc(oval, 0, -180, false, paint);


		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.BLACK);
		canvas.drawRect(width / 2 - knobWidth / 2, height * 10 / 15, width / 2 + knobWidth / 2, height * 10 / 15 + knobHeight, paint);
		paint.setStyle(Paint.Style.FILL);
		// The filled square sits at the bottom of the knob when lit (y 105 to 125 in the example)
		// and at the top when unlit (100 to 120), and shows the switch position.
		if (lit) {
			canvas.drawRect(width / 2 - litWidth / 2, height * 10 / 15 + knobHeight - litHeight, width / 2 + litWidth / 2, height * 10 / 15 + knobHeight, paint);
		}
		else {
			canvas.drawRect(width / 2 - litWidth / 2, height * 10 / 15, width / 2 + litWidth / 2, height * 10 / 15 + litHeight, paint);

		}

		// Three white lines above the head: one straight up from the centre and two slanting
		// towards the upper corners.
		if (lit) {
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(2);
			canvas.drawLine(width / 2, height / 15, width / 2, 0, paint);
			canvas.drawLine(width / 4, height * 2 / 15, 30, 15, paint);
			canvas.drawLine(width * 3 / 4, height * 2 / 15, width - 30, 15, paint);
		}


	}
}
