/*
 * Span that sets a given typeface and colour on the paint used both to measure and to draw its
 * text, leaving the text size alone.
 */
package com.telbeza.common;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Helper class to render a TypeFaceSpan without overriding its size.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;
    private final int color;

    public CustomTypefaceSpan(String family, Typeface type, int color) {
        super(family);
        this.typeface = type;
        this.color = color;
    }

    private static void applyTypeface(Paint paint, Typeface tf, int color) {
        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // fake holds the styles the old typeface had that tf lacks, and these are imitated. Old
        // BOLD_ITALIC (3) with a NORMAL tf gives 3 & ~0 = 3, so both fake bold and a -0.25 skew
        // are set. A null old typeface counts as style 0 and fakes nothing.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
        paint.setColor(color);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface, this.color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface, this.color);
    }
}
