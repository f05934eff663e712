/*
 * Applies one cached asset typeface to both the measuring and the drawing paint, so the width laid
 * out matches the glyphs drawn; a font that fails to load gives a null typeface, which setTypeface
 * takes as the default.
 */
package com.jn1.erakop.utils.fonts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in a font from the assets, e.g. an action bar title.
 */
public class TypeFaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypeFaceSpan(Context context, String fontPath) {
        typeface = FontCache.get(fontPath, context);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        apply(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        apply(textPaint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        // Adds subpixel positioning while keeping every flag the paint already has.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
