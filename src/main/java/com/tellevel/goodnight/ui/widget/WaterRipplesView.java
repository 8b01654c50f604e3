/*
 * Draws concentric stroked circles, one for each radius in ripples, centred on a point and with an
 * alpha that changes with the radius. start() derives motion and fade values from the configured
 * radii, duration, interval and step, creates the handler and both runnables once, and posts the
 * spawn task. stop() clears the radii and removes both runnables from the handler. Most fluent
 * setters only store values that start() reads; the centre and colour are read on every draw. With
 * touch enabled, a touch moves the centre to the touch point.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellevel.goodnight.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterRipplesView extends View
{

	private int red;
	private int green;
	private int blue;

	/**
	 * Marks a centre that has not been set; start() replaces a negative centre with the view's
	 * midpoint.
	 */
	static int UNSET = -1;

	Handler handler;

	private Paint paint = null;

	private int strokeWidth = 3;

	private int centerX = UNSET;
	private int centerY = UNSET;

	/**
	 * Growth rate and its change per unit of duration, both computed in start().
	 */
	float velocity;
	float acceleration;
	private float speedFactor = 2.5f;

	private int maxRadius = 100;
	int minRadius = 40;

	int duration = 3800;

	int interval = 600;

	int step = 25;

	/**
	 * interval / step, which is 24 with the defaults.
	 */
	int spawnLimit;

	/**
	 * Radii of the circles to draw, held as Integer values; start() creates the list.
	 */
	List ripples;

	Runnable tickTask;
	Runnable spawnTask;
	int tickCount;

	/**
	 * Radius at which alpha switches from the near line to the far line; start() replaces it when
	 * it is not within [minRadius, maxRadius).
	 */
	private int threshold = 230;

	private int alphaMin = 64;
	private int alphaMax = 128;
	private int alphaEdge = 0;
	private int alphaSlopeNear;
	private int alphaOffsetNear;
	private int alphaSlopeFar;
	private int alphaOffsetFar;
	private boolean touchEnabled = false;

	public WaterRipplesView(final Context context)
	{
		super(context);
	}

	public WaterRipplesView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final WaterRipplesView setCenterX(int x)
	{
		centerX = x;
		return this;
	}

	public final WaterRipplesView setColor(int red, int green, int blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
		return this;
	}

	public final void start()
	{
		// Without a context, or with a zero maximum radius, nothing runs and only stop() is done.
		if (getContext() == null || maxRadius == 0)
		{
			stop();
			return;
		}

		// Stopping first removes any runnables already posted, so repeated start() calls do not
		// queue duplicates.
		stop();

		if (paint == null)
		{
			paint = new Paint();
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
		}

		// A negative coordinate means unset; the midpoint is the view's left and top in its parent
		// plus half its measured size.
		if (centerX < 0) centerX = getLeft() + getMeasuredWidth() / 2;
		if (centerY < 0) centerY = getTop() + getMeasuredHeight() / 2;
		if (step == 0) step = 25;
		spawnLimit = interval / step;
		if (ripples == null) ripples = new ArrayList<>();
		if (duration == 0) duration = 1800;
		// velocity and acceleration satisfy distance = velocity * duration + acceleration *
		// duration² / 2 for a distance of maxRadius - minRadius; the defaults give 60 / 3800 * 2.5
		// ≈ 0.0395 and (60 - 150) * 2 / 3800² ≈ -1.25e-5, so growth starts fast and slows.
		velocity = (float) (maxRadius - minRadius) / duration;
		velocity *= speedFactor;
		acceleration = (float) (((maxRadius - minRadius) - velocity * duration) * 2.0F / Math.pow(duration, 2.0));
		// With the defaults, 230 is not below maxRadius 100, so the threshold becomes (int) (0.8 *
		// 140 / 2) = 56.
		if (threshold >= maxRadius || threshold < minRadius)
		{
			threshold = (int) (0.8 * (maxRadius + minRadius) / 2);
		}
		// Fallback when the threshold is zero or not below maxRadius: the radii switch to 80 and
		// 96 dp, and minRadius takes the threshold.
		if (threshold == 0 || maxRadius - threshold <= 0)
		{
			threshold = DeviceUtils.dp2px(getContext(), 80.0F);
			maxRadius = DeviceUtils.dp2px(getContext(), 96.0F);
			minRadius = threshold;
		}
		// alpha falls linearly up to the threshold radius and then linearly towards the edge
		alphaSlopeNear = (alphaMax - alphaMin) / threshold;
		// Integer division truncates. The defaults give a near slope of 64 / 56 = 1 with offset
		// 72, and a far slope of -128 / 44 = -2 with offset 240, so alpha is 128 at radius 56 and
		// 40 at radius 100.
		alphaOffsetNear = alphaMax - alphaSlopeNear * threshold;
		alphaSlopeFar = (alphaEdge - alphaMax) / (maxRadius - threshold);
		alphaOffsetFar = alphaMax - alphaSlopeFar * threshold;

		// The handler, bound to the calling thread's looper, and both runnables are made once and
		// reused, which is what lets stop() remove them.
		if (handler == null) handler = new Handler();
		if (spawnTask == null) spawnTask = new WaterRipplesTicker(this, (byte) 0);
		if (tickTask == null) tickTask = new RippleTickRunnable(this, (byte) 0);
		handler.post(spawnTask);
	}

	public final WaterRipplesView setCenterY(int y)
	{
		centerY = y;
		return this;
	}

	public final void stop()
	{
		if (ripples != null)
		{
			ripples.clear();
		}
		if (handler != null)
		{
			handler.removeCallbacks(spawnTask);
			handler.removeCallbacks(tickTask);
		}
	}

	public final WaterRipplesView useThinStroke()
	{
		strokeWidth = 3;
		return this;
	}

	public final WaterRipplesView setMaxRadius(int max)
	{
		// Clamped to half the current height; before layout the height is 0, so any positive value
		// becomes 0 and start() then only stops.
		if (max > getHeight() / 2)
		{
			max = getHeight() / 2;
		}
		this.maxRadius = max;
		return this;
	}

	public final WaterRipplesView useSlowSpeed()
	{
		speedFactor = 2.2f;
		return this;
	}

	public final WaterRipplesView setMinRadius(final int min)
	{
		this.minRadius = min;
		return this;
	}

	public final WaterRipplesView resetDuration()
	{
		duration = 3800;
		return this;
	}

	public final WaterRipplesView setThreshold(final int threshold)
	{
		this.threshold = threshold;
		return this;
	}

	public final WaterRipplesView resetInterval()
	{
		interval = 600;
		return this;
	}

	public final WaterRipplesView resetStep()
	{
		step = 25;
		return this;
	}

	public final WaterRipplesView resetAlphaMin()
	{
		alphaMin = 64;
		return this;
	}

	public final WaterRipplesView resetAlphaMax()
	{
		alphaMax = 128;
		return this;
	}

	public final WaterRipplesView resetAlphaEdge()
	{
		alphaEdge = 0;
		return this;
	}

	public final WaterRipplesView disableTouch()
	{
		touchEnabled = false;
		return this;
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);
		if (ripples != null)
		{
			for (Integer radius : (List<Integer>) ripples)
			{
				// Radii of zero or less are skipped; paint is set here because start() creates
				// ripples only after the paint.
				if (radius > 0)
				{
					int alpha;
					if (radius <= threshold)
					{
						alpha = alphaSlopeNear * radius + alphaOffsetNear;
					} else
					{
						alpha = alphaSlopeFar * radius + alphaOffsetFar;
					}
					paint.setARGB(alpha, red, green, blue);
					canvas.drawCircle(centerX, centerY, radius, paint);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		if (touchEnabled)
		{
			centerX = (int) event.getX();
			centerY = (int) event.getY();
			postInvalidate();
		}
		// Touches are always consumed, whether or not they move the centre.
		return true;
	}
}
