/*
 * Draws a run of text with its own pixel size and colour in place of the paragraph's paint,
 * centring its glyphs vertically between the line's top and bottom. getSize and draw each build
 * the same adjusted paint, so the width that layout reserves matches what is drawn.
 */
package com.syvero.content.widget.body.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at the given size and colour, centred vertically in the line.
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {

    private final int fontSizePx;
    private final int color;

    public CustomVerticalCenterSpan(int fontSizePx, int color) {
        this.fontSizePx = fontSizePx;
        this.color = color;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Works on a copy, so the paint passed in by the layout keeps its size and colour for the
        // rest of the line.
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(fontSizePx);
        paint.setColor(color);
        return paint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is measured with the adjusted size and truncated to whole pixels.
        return (int) getCustomTextPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint p = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // Baseline = (top + bottom - ascent - descent) / 2; with top 0, bottom 60, ascent -30 and
        // descent 10 it is 40, so the glyphs span 10 to 50 around the line's middle at 30.
        canvas.drawText(text, start, end, x, (top + bottom - fm.ascent - fm.descent) / 2f, p);
    }
}
