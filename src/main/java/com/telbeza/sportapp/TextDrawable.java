/*
 * Draws one string, usually a glyph from the app's icon font, centered on the canvas with a fixed
 * size and color. The constructor sets up a single Paint, and draw, setAlpha and setColorFilter
 * all work through it.
 */
package com.telbeza.sportapp;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.telbeza.common.IconFont;

/**
 * Draws text and icons on a canvas.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final Paint paint;
    private final int textColor;
    private final float textSize;

    public TextDrawable(String text, float textSize, int textColor) {
        this.text = text;
        this.paint = new Paint();
        this.textSize = textSize;
        this.textColor = textColor;
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(textSize);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);

        // If the icon typeface cannot be loaded, the trace is printed and the Paint keeps the
        // default typeface, so the text is still drawn.
        try {
            Typeface font = IconFont.loadIconTypeface();
            this.paint.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Align.CENTER makes x the horizontal middle of the text; the width and height come from
        // the canvas, not from the drawable's bounds.
        int xPos = canvas.getWidth() / 2;
        float yPos = (float) (canvas.getHeight() / 2);
        float pCenterAsFloat = (paint.descent() + paint.ascent()) / 2;
        // Moves the baseline so the glyph box centers on yPos, since ascent is negative; for
        // height 100, ascent -30 and descent 10 the offset is -10, so the baseline is 60, and
        // textSize 40 then subtracts 10, giving 50.
        int pCenter = (int)((yPos)-pCenterAsFloat);
        //one additional bandaid needed to center things vertically
        pCenter -= (int)(this.textSize / 4);

        canvas.drawText(this.text, xPos, pCenter, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because anti-aliased text leaves transparent pixels around the
        // glyphs.
        return PixelFormat.TRANSLUCENT;
    }
}
