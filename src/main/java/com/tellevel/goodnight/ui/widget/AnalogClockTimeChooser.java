/*
 * Lets the user pick a daily time range on a 24-hour dial with 0 at the top, running clockwise on
 * screen. The start and length are held as angles, in degrees and radians side by side. onDraw
 * paints the ring, the selected arc, hour ticks, two handles and the length as text, and records
 * where each handle sits. onTouchEvent hit-tests those spots on DOWN and passes each MOVE to
 * dragStartHandle or dragEndHandle. These recompute the angles, and at each 10-minute mark they
 * vibrate, snapshot the angles and report the range to the listener. On UP the snapshot is
 * restored.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.util.DeviceUtils;
import com.tellevel.goodnight.util.Logger;

import java.util.Calendar;

/**
 * 模拟时钟时间选择器
 *
 */
public class AnalogClockTimeChooser extends View
{
    private static final String TAG = AnalogClockTimeChooser.class.getSimpleName(); 
    
    /** View的宽度 */
    private int viewWidth;
    
    /** View的高度 */
    private int viewHeight;
    
    private Paint paint;
    private Context context;

    /** 外环的宽度（像素） */
    private int ringStrokeWidth = 8;
    
    /** 时间开始位置的触摸点 */
    private Point startHandle = new Point();
    
    /** 时间结束位置的触摸点 */
    private Point endHandle = new Point();
    
    /** 起始位置的弧度 */
    private double startAngleRadian = (float) (-105.0 / 360 * 2 * Math.PI);
    
    /** 持续长度的弧度 */
    private double sweepAngleRadian = (float) (135.0 / 360 * 2 * Math.PI);
    
    /** 保存的起始位置的弧度 */
    private double savedStartAngleRadian = startAngleRadian;
    
    /** 保存的持续长度的弧度 */
    private double savedSweepRadian = sweepAngleRadian;
    
    /** 结束位置的弧度  */
    private double endAngleRadian = startAngleRadian + sweepAngleRadian;

    /** 刻度的长度 */
    private int gradLength = 15;
    
    /** 刻度的偏移位置 */
    private float gradOffset = 15;
    
    /** 总刻度数目（每小时一个刻度） */
    private int totalGradAmount = 24;
    
    /** 距离屏幕边界的边距 */
    private float padding = 20f;
    
    /** 句柄的半径 */
    private float handleRadius = 12f;
    
    /** 开始位置的角度 */
    private double startAngleDgree = -105.0;
    
    /** 持续位置的角度 */
    private double sweepAngleDgree = 135.0;
    
    /** 保存的起始位置角度 */
    private double savedStartAngleDgree = startAngleDgree;
    
    /** 保存的持续位置角度 */
    private double savedSweepDgree = sweepAngleDgree;
    
    /**
     * Radius of the ring's centerline in pixels, set in onDraw; both handles are placed on it.
     */
    private float radius;
    
    /**
     * At most one of these is set, by ACTION_DOWN; ACTION_UP and ACTION_CANCEL clear both.
     */
    private boolean draggingStart;
    private boolean draggingEnd;
    
    private Vibrator vibrator;
    
    private OnDateRangeListener listener;

    /*********************************************** Constructor *********************************************/
    public AnalogClockTimeChooser(Context context)
    {
		super(context);
		this.context = context;
		
		this.initialize();
	}

	public AnalogClockTimeChooser(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		
		this.initialize();
	}
	
	public AnalogClockTimeChooser(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		
		this.initialize();
	}
	
	private void dragStartHandle(float moveX, float moveY)
	{
		// viewWidth and viewHeight come from the last onDraw, so they are 0 until the view has
		// been drawn once.
		int centerX = this.viewWidth / 2;
		int centerY = this.viewHeight / 2;
		
		double previousStartAngleRadian = this.startAngleRadian;
		double previousStartAngleDgree = this.startAngleDgree;

		// atan of dy/dx covers only -90° to 90°, the right half, and y grows downward, so positive
		// angles point below center. When dx is 0, the float division gives an infinity and atan
		// returns ±90°, straight down or straight up.
		float angleRadian = (float) Math.atan((moveY - centerY) / (moveX - centerX));

		// 表针落在钟体的左边时
		if (moveX - centerX < 0)
		{
			// 表针落在 平时盘 Y 轴坐标之上
			if (moveY - centerY < 0)
			{
				// A touch on the left needs a half turn added or removed, and the sign of the
				// current start picks which, so the new angle stays next to the old one. For
				// example, up-left at 45° gives atan 45°, which becomes -135° from a start of
				// -105°, or 225° from a start above 0.
				if (!(this.startAngleRadian > 0))
				{
					angleRadian = (float) (angleRadian - Math.PI);
				}
				else
				{
					angleRadian = (float) (angleRadian + Math.PI);
				}
			}
			// 表针落在 平时盘 Y 轴坐标之下
			else
			{
				// Below-left, the same rule applies: atan -45° becomes -225° from a negative start
				// and 135° otherwise.
				if (this.startAngleRadian < 0)
				{
					angleRadian = (float) (angleRadian - Math.PI);
				}
				else
				{
					angleRadian = (float) (angleRadian + Math.PI);
				}
			}
		}

		/******************************** 得出起始位置角度 ********************************/
		this.startAngleRadian = angleRadian;
		this.startAngleDgree = (float) ((this.startAngleRadian / (2 * Math.PI)) * 360);
		/********************************************************************************/

		/******************************** 结束位置不动，更新持续位置长度 *********************************/
		this.sweepAngleRadian = sweepAngleRadian + (previousStartAngleRadian - this.startAngleRadian);
		this.sweepAngleDgree = (float) ((this.sweepAngleRadian / (2 * Math.PI)) * 360);
		/*********************************************************************************************/
		Logger.debug(TAG, "sweepAngleRadian:" + this.sweepAngleRadian + " sweepAngleDgree:" + this.sweepAngleDgree);

		Logger.debug(TAG, "startAngleDgree:" + this.startAngleDgree + " lastStartAngleDgree:" + previousStartAngleDgree);

		// Measures from the top (-90°) so the minute count matches the dial: -105° becomes -15°,
		// which is -60 minutes.
		double currentStartAngleRadian = angleRadian - (-Math.PI / 2);
		// The truncated minute count passes at multiples of 10, negative ones included, because
		// Java's % keeps the sign: -60 % 60 is 0.
		boolean shouldVibrator = (int) ((currentStartAngleRadian / (2 * Math.PI)) * 24 * 60) % 60 % 10 == 0;

		// 每10分钟的位置震动一次
		if (shouldVibrator)
		{
			this.vibrator.vibrate(80);

			// ACTION_UP restores the saved values, so the handle snaps back to the last 10-minute
			// step reached.
			// 更新重绘时起始点的位置参数
			this.savedStartAngleDgree = this.startAngleDgree;
			this.savedStartAngleRadian = this.startAngleRadian;
			this.savedSweepDgree = this.sweepAngleDgree;
			this.savedSweepRadian = this.sweepAngleRadian;

			if (this.listener != null)
			{
				this.listener.onRangeChanged(this.getStartTime(), this.getEndTime());
			}
		}

		this.invalidate();
	}
	
	/**
	 * 拖拽结束句柄
	 */
	private void dragEndHandle(float moveX, float moveY)
	{
		int centerX = this.viewWidth / 2;
		int centerY = this.viewHeight / 2;

		double angleRadian = Math.atan((moveY - centerY) / (moveX - centerX));

		// 表针落在钟体的左边时
		if (moveX - centerX < 0)
		{
			// 表针落在 平时盘 Y 轴坐标之上
			if (moveY - centerY < 0)
			{
				// Uses the same half-turn choice as the start handle, keyed on the sign of
				// endAngleRadian, which only this method, setTimeRange and its initializer update.
				if (!(this.endAngleRadian > 0))
				{
					angleRadian = angleRadian - Math.PI;
				}
				else
				{
					angleRadian = angleRadian + Math.PI;
				}
			}
			// 表针落在 平时盘 Y 轴坐标之下
			else
			{
				if (this.endAngleRadian < 0)
				{
					angleRadian = angleRadian - Math.PI;
				}
				else
				{
					angleRadian = angleRadian + Math.PI;
				}
			}
		}

		// 起始位置不动，更新持续位置长度 与 结束位置角度
		/********************************************************************************/
		this.sweepAngleRadian = (float) (angleRadian - this.startAngleRadian);
		// The sweep is the gap from the fixed start to the touch: a touch at 30° with the start at
		// -105° gives 135°.
		this.sweepAngleDgree = (float) ((this.sweepAngleRadian / (2 * Math.PI)) * 360);
		/********************************************************************************/
		Logger.debug(TAG, "sweepAngleRadian:" + this.sweepAngleRadian + " sweepAngleDgree:" + this.sweepAngleDgree);

		this.endAngleRadian = this.startAngleRadian + this.sweepAngleRadian;

		double currentEndAngle = (float) angleRadian - (-Math.PI / 2);
		// Applies the same 10-minute test as dragStartHandle, this time to the end angle measured
		// from the top.
		boolean shouldVibrator = (int) ((currentEndAngle / (2 * Math.PI)) * 24 * 60) % 60 % 10 == 0;

		// 每10分钟的位置震动一次
		if (shouldVibrator)
		{
			// 更新重绘时起始点的位置参数
			this.savedStartAngleDgree = this.startAngleDgree;
			this.savedStartAngleRadian = this.startAngleRadian;
			this.savedSweepDgree = this.sweepAngleDgree;
			this.savedSweepRadian = this.sweepAngleRadian;

			this.vibrator.vibrate(80);
			if (this.listener != null)
			{
				this.listener.onRangeChanged(this.getStartTime(), this.getEndTime());
			}
		}

		this.invalidate();
	}
	
	private void initialize()
	{
		this.vibrator = (Vibrator) GoodNightApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
		
		// Converts the offset and handle radius from density-independent units to pixels; on a
		// density-2 screen the handle radius becomes 24 pixels.
		this.gradOffset = this.gradOffset * DeviceUtils.getScreenDensity(this.context);
		this.handleRadius = this.handleRadius * DeviceUtils.getScreenDensity(this.context);
		
		Calendar endCalendar = Calendar.getInstance();
		endCalendar.getTime().setHours(23);
		endCalendar.getTime().setMinutes(0);
		
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.getTime().setHours(8);
		startCalendar.getTime().setMinutes(0);
	}
	
	private String formatSweep()
	{
		String result = null;
		
		// 360° is 1440 minutes, so 135° gives "9hour 0mins". Minutes round to the nearest 10, with
		// a remainder of exactly 5 left as is: 47 becomes 50 and 43 becomes 40; 57 carries into the
		// hour.
		int hour = (int) (((this.sweepAngleDgree / 360) * 24 * 60) / 60);
		int minute = (int) (((this.sweepAngleDgree / 360) * 24 * 60) % 60);
		
		// 每隔10分钟一个刻度
		int mod10 = minute % 10;
		
		if (mod10 != 0)
		{
			// 当离小于10的整倍数的至太小时，则舍去余数的值
			if (mod10 < 5)
			{
				minute = minute - mod10;
			}
			
			if (mod10 > 5)
			{
				minute = minute + (10 - mod10);
			}
		}
		hour = hour + minute / 60;
		minute = minute % 60;
		
		result = hour + "hour " + minute + "mins";
		
		return result;
	}
	
	/**
	 * 获取选中时间的开始时刻
	 */
	public final Calendar getStartTime()
	{
		// Minutes past 00:00 from the top. Negative start angles give negative values: -105° is
		// -60 minutes, hour -1. A lenient Calendar rolls that to 23:00 of the previous day.
		// Rounding to a thousandth first keeps a whole minute that the sums leave a hair short.
		int angleStart = (int) (Math.round(((this.startAngleDgree - (-90)) / 360) * 24 * 60 * 1000) / 1000.0);
		
		// Integer division truncates toward zero, so -75 minutes gives hour -1 and minute -15, and
		// both go to the Calendar as they are.
		int hourStart = angleStart / 60;
		int minuteStart = angleStart % 60;
		
		// Only the hour and minute are set; the date, seconds and milliseconds keep their values
		// from the moment of the call.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourStart);
		calendar.set(Calendar.MINUTE, minuteStart);
		
		Logger.debug(TAG, "getStartTime=>" + hourStart + ":" + minuteStart);
		
		return calendar;
	}
	
	/**
	 * 在时间发生变化时的回调监听器
	 */
	public final void setListener(OnDateRangeListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * 设置选中的时间范围
	 */
	public final void setTimeRange(Calendar startCalendar, Calendar endCalendar)
	{
		int angleStart = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE); 
		int angleEnd = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE); 

		// A start past 12:00 loses a full turn, which keeps the position but puts every start in
		// -270°..90°, the range a drag gives. For example, 23:00 maps to 255°, then to -105°, the
		// default.
		this.startAngleDgree = (double) (angleStart) / (double) (24 * 60) * 360 + -90 ;
		if (this.startAngleDgree > 90)
		{
			this.startAngleDgree = -360 + this.startAngleDgree;
		}
		this.startAngleRadian = this.startAngleDgree / 360 * 2 * Math.PI;
		
		int delta = angleEnd - angleStart;
		
		// A range that crosses midnight wraps around: 23:00 to 08:00 gives -900 minutes, plus 1440
		// is 540, which is 135°. Equal times give a zero sweep, not a full day.
		this.sweepAngleDgree = (double) (delta < 0 ? delta + 24 * 60 : delta) / (double) (24 * 60) * 360;
		this.sweepAngleRadian = this.sweepAngleDgree / 360 * 2 * Math.PI;
		this.endAngleRadian = this.startAngleRadian + this.sweepAngleRadian;
		// ACTION_UP restores the saved values, so they start at the range set here.
		this.savedStartAngleDgree = this.startAngleDgree;
		this.savedStartAngleRadian = this.startAngleRadian;
		this.savedSweepDgree = this.sweepAngleDgree;
		this.savedSweepRadian = this.sweepAngleRadian;
		
		this.invalidate();
	}
	
	/**
	 * 获取选中时间的结束时刻
	 */
	public final Calendar getEndTime()
	{
		// The end is the start plus the sweep, measured from the top. The default -105° plus 135°
		// is 30°, which is 120° from the top, or 480 minutes, so 08:00. An end more than 360° from
		// the top gives an hour of 24 or more, which the lenient Calendar carries into the next
		// day.
		int angleEnd = (int) (Math.round(((this.startAngleDgree + this.sweepAngleDgree) - (-90)) / 360 * 24 * 60 * 1000) / 1000.0);
		
		int hourEnd = angleEnd / 60;
		int minuteEnd = angleEnd % 60;
		
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourEnd);
		calendar.set(Calendar.MINUTE, minuteEnd);
		
		Logger.debug(TAG, "getEndTime=>" + hourEnd + ":" + minuteEnd);
		
		return calendar;
	}
	
	/**
	 * 获取时间选中的分钟数
	 */
	public final int getSweepMinutes()
	{
		// Truncates, unlike formatSweep, which rounds to 10 minutes; 135° gives 540.
		int minutes = (int) (((this.sweepAngleDgree / 360) * 24 * 60));
		
		return minutes;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		this.viewWidth = this.getWidth();
		this.viewHeight = this.getHeight();
		
		if (this.paint == null)
		{
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
		}
		
		 // 绘制时钟外环
		this.paint.setStyle(Style.STROKE);
		this.paint.setColor(Color.LTGRAY);
		this.paint.setStrokeWidth(this.ringStrokeWidth);
		// The radius comes from the width alone, while the oval below uses both sides, so the ring
		// and the arc coincide when the view is square. A 400-pixel width gives 200 - 4 - 20 =
		// 176.
		this.radius = viewWidth / 2 - ringStrokeWidth / 2 - this.padding;

		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, this.paint);
		
		// 绘制选中的时间段
		
		RectF oval = new RectF();
		oval.left = (ringStrokeWidth / 2 + padding);
		oval.top = (ringStrokeWidth / 2 + padding);
		oval.right = this.getWidth() - ringStrokeWidth / 2 - padding;
		oval.bottom = this.getHeight() - ringStrokeWidth / 2 - padding;
		
		this.paint.setColor(ThemeResources.primaryColor);
		// drawArc takes degrees clockwise from the right, the same measure as startAngleDgree, so
		// the arc runs from the start handle to the end handle.
		canvas.drawArc(oval, (float) (this.startAngleDgree), (float) (this.sweepAngleDgree), false, this.paint);

		// 绘制时钟刻度 (1 小时为一格)
		this.paint.setStrokeWidth(2);
		float startX;
		float startY;
		// Ticks run from limitRedius2 out to limitRedius, inside the ring.
		float limitRedius = (viewWidth / 2 - ringStrokeWidth - gradOffset - padding);
		float limitRedius2 = (viewWidth / 2 - ringStrokeWidth -gradLength- gradOffset - padding);
		double increment = (2 * Math.PI) / totalGradAmount;

		for (int i = 0; i < totalGradAmount; i++)
		{
			double angle = i * increment;
			
			float textSize20f = DeviceUtils.getScreenDensity(this.context) * 20;
			this.paint.setTextSize(textSize20f);
			
			// Angle 0 on screen is the right side, which is 6 on this dial with 0 at the top. π/2
			// is the bottom (12), π is the left (18) and 3π/2 is the top (0). At these angles a
			// number replaces the tick.
			if (angle == 0)
			{
				canvas.drawText("6", viewWidth / 2 + limitRedius2 - textSize20f / 2, viewHeight / 2 + textSize20f / 2, this.paint);
			}
			else if (angle == Math.PI / 2)
			{
				canvas.drawText("12", viewWidth / 2 - textSize20f / 2, viewHeight / 2 + limitRedius2, this.paint);
			}
			else if (angle == Math.PI)
			{
				canvas.drawText("18", viewWidth / 2 - limitRedius2 - textSize20f / 2, viewHeight / 2 + textSize20f / 2, this.paint);
			}
			else if (angle == (3 * Math.PI / 2))
			{
				canvas.drawText("0",  viewWidth / 2 - textSize20f / 2, viewHeight / 2 - limitRedius2,  this.paint);
			}
			else
			{
				startX = viewWidth / 2 + (float) (limitRedius2 * Math.cos(increment * i));
				startY = viewHeight / 2 + (float) (limitRedius2 * Math.sin(increment * i));

				float stopX = viewWidth / 2 + (float) (limitRedius * Math.cos(increment * i));
				float stopY = viewHeight / 2 + (float) (limitRedius * Math.sin(increment * i));

				canvas.drawLine(startX, startY, stopX, stopY, paint);
			}
		}
		
		this.paint.setStyle(Style.STROKE);
		
		float x = (float) (radius * Math.cos(this.startAngleRadian) + viewWidth / 2);
		float y = (float) (radius * Math.sin(this.startAngleRadian) + viewHeight / 2);

		canvas.drawCircle(x, y, handleRadius, this.paint);
		// The handle centers, truncated to int, are used for hit-testing in onTouchEvent; before
		// the first draw both are at (0, 0).
		this.startHandle.x = (int) x;
		this.startHandle.y = (int) y;

		// The start handle is drawn in outline and the end handle filled, which tells them apart.
		this.paint.setStyle(Style.FILL);
		x = (float) (radius * Math.cos(this.startAngleRadian + this.sweepAngleRadian) + viewWidth / 2);
		y = (float) (radius * Math.sin(this.startAngleRadian + this.sweepAngleRadian) + viewHeight / 2);
		canvas.drawCircle(x, y, handleRadius, paint);
		this.endHandle.x = (int) x;
		this.endHandle.y = (int) y;
		
		float sweepTextSize = DeviceUtils.getScreenDensity(this.context) * 18;
		this.paint.setTextSize(sweepTextSize);
		// The length text starts 54 dp left of center, using the vertical center line as its
		// baseline.
		canvas.drawText(this.formatSweep(), 
					    viewWidth / 2  - 54 * DeviceUtils.getScreenDensity(this.context), 
				viewHeight / 2,
				this.paint);
	}
	
	/**
	 * 触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// 拖拽起始句柄
			double touchCenterDistance = Math.pow(event.getX() - this.startHandle.x, 2) + Math.pow(event.getY() - this.startHandle.y, 2);
			Logger.debug(TAG, "touchCenterDistance:touchCenterDistance:" + touchCenterDistance);
			
			// Comparing squared distances avoids a square root. The start handle is tested first,
			// so where the two handles overlap, the start wins.
			if (touchCenterDistance < Math.pow(handleRadius, 2))
			{
				this.draggingStart = true;
				this.dragStartHandle(event.getX(), event.getY());
				break;
			}

			touchCenterDistance = Math.pow(event.getX() - this.endHandle.x, 2) + Math.pow(event.getY() - this.endHandle.y, 2);
			Logger.debug(TAG, "touchCenterDistance:touchCenterDistance" + touchCenterDistance);
			
			if (touchCenterDistance < Math.pow(handleRadius, 2))
			{
				this.draggingEnd = true;
				this.dragEndHandle(event.getX(), event.getY());
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.draggingStart)
			{
				this.dragStartHandle(event.getX(), event.getY());
			}
			else if (this.draggingEnd)
			{
				this.dragEndHandle(event.getX(), event.getY());
			}

			break;
		case MotionEvent.ACTION_UP:
			this.draggingStart = false;
			this.draggingEnd   = false;
			
			this.startAngleDgree = this.savedStartAngleDgree;
			this.startAngleRadian = this.savedStartAngleRadian;
			this.sweepAngleDgree = this.savedSweepDgree;
			this.sweepAngleRadian = this.savedSweepRadian;
			
			// Every UP reports the range, including one that did not drag a handle.
			if (this.listener != null)
			{
				this.listener.onRangeChanged(this.getStartTime(), this.getEndTime());
			}
			
			// 松开手后，重绘整个表盘
			this.invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			// CANCEL only ends the drag: the angles keep their last unsnapped values, and no
			// redraw or callback follows.
			this.draggingStart = false;
			this.draggingEnd   = false;
			break;
		}

		// Consuming every event, DOWN included, is what keeps MOVE and UP coming to this view.
		return true;
	}
}
