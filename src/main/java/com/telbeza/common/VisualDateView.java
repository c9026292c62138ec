/*
 * Draws a date as a short month name on top, a larger two-digit day below it and the year at the
 * bottom, each centred horizontally. setDate fills the three strings, and setTextScale or the XML
 * attributes resize the three Paints. Both request a new layout because onMeasure sizes the view
 * from those strings and paints. The strings start null and only setDate sets them, so it must run
 * before the view is measured or drawn.
 */
package com.telbeza.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.resources.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Draws a date as month, day and year stacked vertically.
 */
public class VisualDateView extends View {
    private static String TAG = "VisualDateView";
    private String yearText;
    private String dayText;
    private String monthText;
    private Paint yearPaint;
    private Paint dayPaint;
    private Paint monthPaint;
    /**
     * initPaints replaces this with 6 and setTextScale with textSize / 10; onDraw adds it below
     * the year's baseline.
     */
    private int yearOffset = 10;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {

            // Without an exact width, the view asks for its widest line plus horizontal padding,
            // clamped to the limit under AT_MOST.
            int textWidth = (int) yearPaint.measureText(this.yearText);
            int desiredWidth = getPaddingLeft() + textWidth;
            desiredWidth += getPaddingRight();
            textWidth = (int) dayPaint.measureText(this.dayText);
            desiredWidth = Math.max(desiredWidth, getPaddingLeft() + textWidth + getPaddingRight());
            textWidth = (int) monthPaint.measureText(this.monthText);
            desiredWidth = Math.max(desiredWidth, getPaddingLeft() + textWidth + getPaddingRight());
            width = desiredWidth;

            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {

            // Ascents are negative, so the sum is negated: ascents of -28, -56 and -28 give 112,
            // to which the descents and vertical padding are added.
            int textHeight = -(((int)yearPaint.ascent()) + ((int) dayPaint.ascent()) + ((int)monthPaint.ascent()));
            int desiredHeight = (int) (textHeight + yearPaint.descent() + dayPaint.descent() + monthPaint.descent());
            desiredHeight += getPaddingTop() + getPaddingBottom();
            height = desiredHeight;

            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    public VisualDateView(Context context) {
        super(context);
        initPaints();
    }


    public VisualDateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.ATTRIBUTE_IDS);

        CharSequence s = typedArray.getString(2);
        // Index 1 is read as the colour, black when unset.
        this.setColor(typedArray.getColor(1, Color.BLACK));

        // A positive dimension replaces the default sizes through setTextScale; 0 keeps them.
        int textScale = typedArray.getDimensionPixelOffset(ResourceIds.NO_ID, 0);
        if (textScale > 0) {
            this.setTextScale(textScale);
        }

        typedArray.recycle();
    }

    /**
     * Sets the defaults: day text 60, month and year 30, all black, 3 px padding on every side and
     * a year offset of 6.
     */
    private final void initPaints() {
        yearPaint = new Paint();
        yearPaint.setAntiAlias(true);
        yearPaint.setTextSize(30.0f);
        yearPaint.setColor(0xff000000);

        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(60.0f);
        dayPaint.setColor(0xff000000);

        monthPaint = new Paint();
        monthPaint.setAntiAlias(true);
        monthPaint.setTextSize(30.0f);
        monthPaint.setColor(0xff000000);

        setPadding(3, 3, 3, 3);

        yearOffset = 6;
    }

    public void setColor(int color) {
        yearPaint.setColor(color);
        dayPaint.setColor(color);
        monthPaint.setColor(color);
        invalidate();
    }

    public void setDate(Date date) {
        if (date == null) {
            Log.e(TAG, "DATE IS NULL");
            // A null date falls back to the epoch, read in the default time zone, so it shows the
            // last day of 1969 west of UTC.
            date = new Date(0L);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        this.yearText = String.valueOf(cal.get(Calendar.YEAR));
        // Zero-padded to two digits: the 5th becomes 05.
        this.dayText = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));

        SimpleDateFormat format = new SimpleDateFormat("MMM", Locale.getDefault());
        this.monthText = format.format(date);

        requestLayout();
        invalidate();
    }

    public void setTextScale(int textSize) {
        // Month and year get half the day size by integer division: 45 gives 22, with a yearOffset
        // of 4.
        yearPaint.setTextSize(textSize / 2);
        dayPaint.setTextSize(textSize);
        monthPaint.setTextSize(textSize / 2);
        yearOffset = textSize / 10;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();

        float textWidth = monthPaint.measureText(this.monthText);
        // Centres over the canvas width, then shifts right by the left padding.
        float left = (width - textWidth) / 2.0f + getPaddingLeft();
        int baselineY = getPaddingTop() - (int)monthPaint.ascent();
        canvas.drawText(this.monthText, left, (float)baselineY, monthPaint);

        textWidth = dayPaint.measureText(this.dayText);
        left = (width - textWidth) / 2.0f + getPaddingLeft();
        // Baselines stack by ascents alone. With top padding 3 and ascents of -28 and -56, the
        // month sits at 31 and the day at 87; (int) truncates a fractional ascent toward zero.
        baselineY = getPaddingTop() - (int)monthPaint.ascent() - (int) dayPaint.ascent();
        canvas.drawText(this.dayText, left, (float)baselineY, dayPaint);

        textWidth = yearPaint.measureText(this.yearText);
        left = (width - textWidth) / 2.0f + getPaddingLeft();
        // With a year ascent of -28 and an offset of 6, the year baseline lands at 87 + 28 + 6 =
        // 121.
        baselineY = getPaddingTop() - (int)monthPaint.ascent() - (int) dayPaint.ascent() - (int)yearPaint.ascent() + yearOffset;
        canvas.drawText(this.yearText, left, (float)baselineY, yearPaint);
    }
}
