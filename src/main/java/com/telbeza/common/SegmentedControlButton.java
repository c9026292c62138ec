/*
 * Radio button that paints itself as one segment of a segmented control. onDraw does not call the
 * superclass, so no button drawable is drawn. Instead it fills a vertical gradient, draws the
 * label centred and outlines the bounds. onSizeChanged stores the horizontal centre that the text
 * is drawn at.
 */
package com.telbeza.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A custom Radiobutton that looks like a segmented control.
 */
public class SegmentedControlButton extends RadioButton {
    private float textX;

    public SegmentedControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentedControlButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();

        String text = getText().toString();

        Paint painty = new Paint();
        painty.setAntiAlias(true);
        // This is measured before the text size is set, so it is the width of "x" at the Paint's
        // default size. It serves as a downward offset that puts the baseline below the vertical
        // middle.
        float height = painty.measureText("x");

        painty.setTextSize(getTextSize());
        painty.setTextAlign(Paint.Align.CENTER);
        float measuredWidth = painty.measureText(text);
        int color;
        // A checked segment gets the lighter gradient and white text, an unchecked one the darker
        // gradient and light grey text.
        if (isChecked()) {
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffdcdcdc, 0xff111111});
            gd.setBounds(0, 0, getWidth(), getHeight());
            gd.draw(canvas);
            color = 0xFFFFFFFF;
        } else {
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffA5A5A5, 0xff000000});
            gd.setBounds(0, 0, getWidth(), getHeight());
            gd.draw(canvas);
            color = 0xFFCCCCCC;
        }
        painty.setColor(color);

        int cx = getWidth() / 2;
        // getHeight() / 2 is integer division: a height of 41 gives 20 before the offset is added.
        float cy = getHeight() / 2 + height;
        canvas.drawText(text, textX, cy, painty);

        Paint paint = new Paint();

        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawRect(rect, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Paired with Align.CENTER, this x places the text's middle at the view's middle.
        this.textX = (float)w * 0.5f;
    }
}
