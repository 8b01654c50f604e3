/*
 * Draws one seven-segment digit as filled shapes sized from the view width, in the theme's primary
 * colour. Each draw method fills one bar as a triangle, a rectangle and a second triangle, which
 * gives the bars pointed or bevelled ends. onDraw recomputes bar thickness and length from the
 * width, builds the paint, and then picks the bars for the current digit. setDigit stores the
 * digit and invalidates, so the next onDraw shows it.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.util.Logger;

public class SevenPartDigitalTube extends View
{

	private final Context context;
	/**
	 * Digit to show; it starts at 8, which lights all seven bars.
	 */
	private int digit = 8;
	/**
	 * Bar thickness and end-cap size in pixels; onDraw overwrites it with width / 6.
	 */
	private int segmentSize = 20;
	/**
	 * Bar length between the end caps, overwritten in onDraw with width * 4 / 6; two thicknesses
	 * plus one length fill the width, e.g. 20 + 80 + 20 for width 120.
	 */
	private int segmentLength = 80;
	/**
	 * Fill paint, rebuilt on every onDraw and null until the first draw.
	 */
	Paint paint;

	public SevenPartDigitalTube(final Context context) {
		super(context);
		this.context = context;

	}

	public SevenPartDigitalTube(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SevenPartDigitalTube(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private void drawTop(final Canvas canvas)
	{
		// Top bar runs across the whole width from y 0 to segmentSize; both end triangles slope
		// inward, so its lower edge is shorter than its upper edge.
		Path p = new Path();
		p.moveTo(0, 0);
		p.lineTo(segmentSize, 0);
		p.lineTo(segmentSize, segmentSize);
		p.close();
		canvas.drawPath(p, paint);
		canvas.drawRect(segmentSize, 0, segmentSize + segmentLength, segmentSize, paint);
		p = new Path();
		p.moveTo(segmentSize + segmentLength, 0);
		p.lineTo(segmentSize * 2 + segmentLength, 0);
		p.lineTo(segmentSize + segmentLength, segmentSize);
		p.close();
		canvas.drawPath(p, paint);
	}

	private void drawUpperLeft(final Canvas canvas)
	{
		// Left upper bar starts 5 pixels down. With width 120 its rectangle fills x 0..20 and y
		// 25..105, with a slanted top cap and a bottom cap pointing down to (10, 115).
		Path p = new Path();
		p.moveTo(0, 5);
		p.lineTo(segmentSize, segmentSize + 5);
		p.lineTo(0, segmentSize + 5);
		p.close();
		canvas.drawPath(p, paint);
		canvas.drawRect(0, segmentSize + 5, segmentSize, segmentSize + segmentLength + 5, paint);
		p = new Path();
		p.moveTo(0, segmentSize + segmentLength + 5);
		p.lineTo(segmentSize, segmentSize + segmentLength + 5);
		p.lineTo(segmentSize / 2, segmentSize + segmentLength + segmentSize / 2 + 5);
		p.close();
		canvas.drawPath(p, paint);
	}

	private void drawUpperRight(final Canvas canvas)
	{
		// Mirror of the upper-left bar on the right edge, from x segmentSize + segmentLength out
		// to the full width.
		Path p = new Path();
		p.moveTo(segmentSize * 2 + segmentLength, 5);
		p.lineTo(segmentSize + segmentLength, segmentSize + 5);
		p.lineTo(segmentSize * 2 + segmentLength, segmentSize + 5);
		p.close();
		canvas.drawPath(p, paint);
		canvas.drawRect(segmentSize + segmentLength, segmentSize + 5, segmentSize * 2 + segmentLength, segmentSize + segmentLength + 5, paint);
		p = new Path();
		p.moveTo(segmentSize + segmentLength, segmentSize + segmentLength + 5);
		p.lineTo(segmentSize * 2 + segmentLength, segmentSize + segmentLength + 5);
		p.lineTo(segmentSize + segmentLength + segmentSize / 2, segmentSize + segmentLength + segmentSize / 2 + 5);
		p.close();
		canvas.drawPath(p, paint);
	}

	private void drawMiddle(final Canvas canvas)
	{
		// The middle bar is moved down 3 pixels and both ends are pulled in by 3, which keeps it
		// off the side bars' points; with width 120 its rectangle spans x 23..97 and y 108..128.
		final int border = 3;
		Path p = new Path();
		p.moveTo(segmentSize + border, segmentSize + segmentLength + 5 + border);
		p.lineTo(segmentSize / 2 + border, segmentSize + segmentLength + segmentSize / 2 + 5 + border);
		p.lineTo(segmentSize + border, segmentSize * 2 + segmentLength + 5 + border);
		p.close();
		canvas.drawPath(p, paint);
		canvas.drawRect(segmentSize + border, segmentSize + segmentLength + 5 + border, segmentSize + segmentLength - border,
				segmentSize * 2 + segmentLength + 5 + border,
				paint);
		p = new Path();
		p.moveTo(segmentSize + segmentLength - border, segmentSize + segmentLength + 5 + border);
		p.lineTo(segmentSize + segmentLength + segmentSize / 2 - border, segmentSize + segmentLength + segmentSize / 2 + 5 + border);
		p.lineTo(segmentSize + segmentLength - border, segmentSize * 2 + segmentLength + 5 + border);
		p.close();
		canvas.drawPath(p, paint);
	}

	private void drawLowerLeft(final Canvas canvas)
	{
		// The lower bars use a 10-pixel vertical offset. With width 120 the top cap rises to (10,
		// 120), the rectangle spans y 130..210 and the bottom cap ends at y 230.
		Path p = new Path();
		p.moveTo(segmentSize / 2, segmentSize + 10 + segmentSize / 2 + segmentLength);
		p.lineTo(0, segmentSize * 2 + 10 + segmentLength);
		p.lineTo(segmentSize, segmentSize * 2 + 10 + segmentLength);
		p.close();
		canvas.drawPath(p, paint);
		canvas.drawRect(0, segmentSize * 2 + 10 + segmentLength, segmentSize, segmentLength + 5 + 5 + segmentSize * 2 + segmentLength, paint);
		p = new Path();
		p.moveTo(0, segmentSize * 2 + 10 + segmentLength + segmentLength);
		p.lineTo(segmentSize, segmentSize * 2 + 10 + segmentLength + segmentLength);
		p.lineTo(0, segmentSize * 2 + 10 + segmentLength + segmentLength + segmentSize);
		p.close();
		canvas.drawPath(p, paint);
	}

	/**
	 * The same bar as drawLowerLeft, on the right edge.
	 */
	private void drawLowerRight(final Canvas canvas)
	{
		Path p = new Path();
		p.moveTo(segmentSize / 2 + segmentLength + segmentSize, segmentSize + 10 + segmentSize / 2 + segmentLength);
		p.lineTo(segmentLength + segmentSize, segmentSize * 2 + 10 + segmentLength);
		p.lineTo(segmentLength + segmentSize * 2, segmentSize * 2 + 10 + segmentLength);
		p.close();
		canvas.drawPath(p, paint);
		canvas.drawRect(segmentLength + segmentSize, segmentSize * 2 + 10 + segmentLength, segmentLength + segmentSize * 2,
				segmentLength + segmentSize * 2 + 10 + segmentLength, paint);
		p = new Path();
		p.moveTo(segmentLength + segmentSize, segmentLength + segmentSize * 2 + 10 + segmentLength);
		p.lineTo(segmentLength + segmentSize * 2, segmentLength + segmentSize * 2 + 10 + segmentLength);
		p.lineTo(segmentLength + segmentSize * 2, segmentLength + segmentSize * 2 + 10 + segmentLength + segmentSize);
		p.close();
		canvas.drawPath(p, paint);
	}

	private void drawBottom(final Canvas canvas)
	{
		// y1 is the bar's lower edge and y2 its upper edge; with width 120, y1 = 40 + 5 + 160 + 20
		// + 5 + 3 = 233 and y2 = 213, so the digit spans about 233 pixels of height.
		final int border = 3;
		final int y1 = segmentSize * 2 + 5 + segmentLength * 2 + segmentSize + 5 + border;
		final int y2 = y1 - segmentSize;
		Path p = new Path();
		p.moveTo(border, y1);
		p.lineTo(segmentSize + border, y1);
		p.lineTo(segmentSize + border, y2);
		p.close();
		canvas.drawPath(p, paint);
		canvas.drawRect(segmentSize + border, y2, segmentLength + segmentSize - border, y1, paint);
		p = new Path();
		p.moveTo(segmentLength + segmentSize - border, y2);
		p.lineTo(segmentLength + segmentSize - border, y1);
		p.lineTo(segmentLength + segmentSize * 2 - border, y1);
		p.close();
		canvas.drawPath(p, paint);
	}

	public final int getDigit() {
		return digit;
	}

	/**
	 * No range check here: values outside 0..9 are stored as given and then draw no bars.
	 */
	public final void setDigit(final int digit) {
		this.digit = digit;
		invalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		// Sizes follow the current width on every draw, so the digit rescales when the view is
		// resized; the height is only logged and never used for sizing.
		segmentSize = getWidth() / 6;
		segmentLength = getWidth() * 4 / 6;
		Logger.debug("width", "width:" + getWidth());
		Logger.debug("height", "height:" + getHeight());
		// A new Paint is made on each draw and reads ThemeResources.primaryColor at that moment,
		// so a colour change shows on the next redraw.
		paint = new Paint();
		paint.setColor(ThemeResources.primaryColor);
		paint.setStyle(Paint.Style.FILL);
		// Bars are chosen per digit; for example 7 draws the top bar and both right bars, and any
		// digit outside 0..9 matches no case and draws nothing.
		switch (digit)
		{
			case 0:
				drawTop(canvas);
				drawUpperLeft(canvas);
				drawUpperRight(canvas);
				drawLowerLeft(canvas);
				drawLowerRight(canvas);
				drawBottom(canvas);
				break;
			case 1:
				drawLowerRight(canvas);
				drawUpperRight(canvas);
				break;
			case 2:
				drawTop(canvas);
				drawUpperRight(canvas);
				drawMiddle(canvas);
				drawLowerLeft(canvas);
				drawBottom(canvas);
				break;
			case 3:
				drawTop(canvas);
				drawUpperRight(canvas);
				drawMiddle(canvas);
				drawLowerRight(canvas);
				drawBottom(canvas);
				break;
			case 4:
				drawUpperLeft(canvas);
				drawUpperRight(canvas);
				drawMiddle(canvas);
				drawLowerRight(canvas);
				break;
			case 5:
				drawTop(canvas);
				drawUpperLeft(canvas);
				drawMiddle(canvas);
				drawLowerRight(canvas);
				drawBottom(canvas);
				break;
			case 6:
				drawTop(canvas);
				drawUpperLeft(canvas);
				drawMiddle(canvas);
				drawLowerLeft(canvas);
				drawLowerRight(canvas);
				drawBottom(canvas);
				break;
			case 7:
				drawTop(canvas);
				drawUpperRight(canvas);
				drawLowerRight(canvas);
				break;
			case 8:
				drawTop(canvas);
				drawUpperLeft(canvas);
				drawUpperRight(canvas);
				drawMiddle(canvas);
				drawLowerLeft(canvas);
				drawLowerRight(canvas);
				drawBottom(canvas);
				break;
			case 9:
				drawTop(canvas);
				drawUpperLeft(canvas);
				drawUpperRight(canvas);
				drawMiddle(canvas);
				drawLowerRight(canvas);
				drawBottom(canvas);
				break;
		}
	}
}
