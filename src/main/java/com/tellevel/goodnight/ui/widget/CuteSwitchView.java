/*
 * Draws a two-part switch: the view is split into left and right halves, each filled with one of
 * four bitmaps picked by state, and two texts read from XML attributes are drawn over them. The
 * constructor reads the texts, then loads the bitmaps, creates the paint and registers a click
 * listener. destroyDrawingCache recycles the bitmaps and drops the paint. The next onDraw sees the
 * missing bitmap and rebuilds everything through initBitmaps before drawing.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.util.Logger;

public class CuteSwitchView extends View {

    private final String logTag = "CuteSwitchView";

    /**
     * Decoded from mipmap resources in initBitmaps; destroyDrawingCache recycles all four and sets
     * them to null together.
     */
    private Bitmap bitmapOnLeft, bitmapOffLeft, bitmapOffRight, bitmapOnRight;//4 images

    /**
     * These defaults are replaced by the real size at the start of each onDraw.
     */
    private float viewWidth = 50f, viewHeight = 100f;

    String leftText = "";
    String rightText = "";

    /**
     * Selects which bitmap pair and text colours onDraw uses; a value matching neither
     * SwitchStates.ON nor SwitchStates.OFF hits no case, so nothing is drawn.
     */
    int state = SwitchStates.ON;

    private Paint paint;

    AttributeSet attributeSet;

    // Click event
    private OnClickListener clickListener = new CuteSwitchClickListener(this);

    public CuteSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger.debug(logTag, "CuteSwitchView(Context context, AttributeSet attrs)");
        attributeSet = attrs;
        Logger.debug(logTag, "parseAttribute...");
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CuteSwitchView);

        // Read texts from attribute
        leftText = a.getString(R.styleable.CuteSwitchView_leftText);
        // getString gives null when the attribute is absent; falling back to an empty string means
        // onDraw always has a non-null text to draw.
        if (leftText == null) {
            leftText = "";
        }
        rightText = a.getString(R.styleable.CuteSwitchView_rightText);
        if (rightText == null) {
            rightText = "";
        }
        Logger.debug(logTag, "leftText:" + leftText);
        Logger.debug(logTag, "rightText:" + rightText);

        //Make sure you call recycle() when done with the TypedArray
        a.recycle();

        initBitmaps();
    }

    /**
     * Init function.
     * Load images.
     * Init paint.
     */
    private void initBitmaps() {
        Logger.debug(logTag, "init...");

        // Images
        Resources res = getResources();
        bitmapOnLeft = BitmapFactory.decodeResource(res, R.mipmap.switch_on_left);
        bitmapOffLeft = BitmapFactory.decodeResource(res, R.mipmap.switch_off_left);
        bitmapOffRight = BitmapFactory.decodeResource(res, R.mipmap.switch_off_right);
        bitmapOnRight = BitmapFactory.decodeResource(res, R.mipmap.switch_on_right);

        // Paint and click listener
        paint = new Paint();
        // Registered here rather than in the constructor, so every reload from onDraw sets the
        // listener again along with the new Paint.
        setOnClickListener(clickListener);
    }

    /**
     * Frees the bitmaps and the paint; the next onDraw finds bitmapOnLeft null and calls
     * initBitmaps, which decodes the images again and makes a new Paint.
     */
    @Override
    public void destroyDrawingCache() {
        Logger.debug(logTag, "destroyDrawingCache");
        super.destroyDrawingCache();

        if (bitmapOnLeft != null) {
            bitmapOnLeft.recycle();
            bitmapOnLeft = null;
        }
        if (bitmapOffLeft != null) {
            bitmapOffLeft.recycle();
            bitmapOffLeft = null;
        }
        if (bitmapOffRight != null) {
            bitmapOffRight.recycle();
            bitmapOffRight = null;
        }
        if (bitmapOnRight != null) {
            bitmapOnRight.recycle();
            bitmapOnRight = null;
        }
        paint = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single check is enough because destroyDrawingCache clears all four bitmaps and the
        // paint at once, and initBitmaps restores all of them.
        if (bitmapOnLeft == null || bitmapOnLeft.isRecycled()) {
            //Reload bitmaps if they were recycled
            initBitmaps();
        }

        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        Logger.debug(logTag, "width:" + viewWidth);
        Logger.debug(logTag, "height:" + viewHeight);

        // Scaled to ON OFF state 1/2 width respectively
        Rect rectLeft = new Rect(0, 0, (int) viewWidth / 2, (int) viewHeight);
        // The cast applies before the integer division, so width 201 gives a left rect of 0–100
        // and a right rect of 100–201; the right half takes the odd pixel.
        Rect rectRight = new Rect((int) viewWidth / 2, 0, (int) viewWidth, (int) viewHeight);
        // ON and OFF use mirrored colours: in ON the left text is white and the right black, in
        // OFF the reverse.
        switch (state) {
            case SwitchStates.ON:
                canvas.drawBitmap(bitmapOnLeft, null, rectLeft, null);
                canvas.drawBitmap(bitmapOnRight, null, rectRight, null);

                // Left text
                paint.setColor(Color.WHITE);
                // The text size is a fixed 22 pixels whatever the view size, and the -11 and +9
                // offsets below are fixed pixels too.
                paint.setTextSize(22f);
                canvas.save();
                // The x is a quarter of the width minus 11, and the baseline half the height plus
                // 9, in the view's own coordinates: at width 200 and height 100, x 39 and y 59.
                canvas.drawText(leftText,
                        viewWidth / 4 - 11,
                        viewHeight / 2 + 11 - 2, paint);

                // Right text
                paint.setColor(Color.BLACK);
                paint.setTextSize(22f);
                canvas.save();
                // Uses the same offsets around the three-quarter point: at width 200 the x is 150
                // - 11 = 139, on the same baseline as the left text.
                canvas.drawText(rightText,
                        3 * viewWidth / 4 - 11,
                        viewHeight / 2 + 11 - 2, paint);
                break;
            case SwitchStates.OFF:
                canvas.drawBitmap(bitmapOffLeft, null, rectLeft, null);
                canvas.drawBitmap(bitmapOffRight, null, rectRight, null);

                // Left text
                paint.setColor(Color.BLACK);
                paint.setTextSize(22f);
                canvas.save();
                canvas.drawText(leftText,
                        viewWidth / 4 - 11,
                        viewHeight / 2 + 11 - 2, paint);

                // Right text
                paint.setColor(Color.WHITE);
                paint.setTextSize(22f);
                canvas.save();
                canvas.drawText(rightText,
                        3 * viewWidth / 4 - 11,
                        viewHeight / 2 + 11 - 2, paint);
                break;
        }
    }
}
