/*
 * Shows a drawable inline in text at a fixed height, with its width scaled to keep the drawable's
 * aspect ratio. Extra spacing is added after the image, and the image sits on the text baseline,
 * pushed down a little.
 */
package com.vallenix.tutor.live.module.large.chat.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.bramenia.android.common.util.ScreenUtils;

public class ResizedImageSpan extends ImageSpan {
    private float height;
    private float spacing;

    public ResizedImageSpan(Drawable drawable, float height, float spacing) {
        super(drawable);
        this.height = ScreenUtils.toPx(height);
        // The width keeps the intrinsic aspect ratio: a 40×20 drawable at a 30px height gets
        // bounds 60×30.
        drawable.setBounds(0, 0, (int) (this.height * (float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight()),
                (int) this.height);
        this.spacing = ScreenUtils.toPx(spacing);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The advance is the scaled width plus the spacing. fm is never changed, so the image does
        // not change the line's height.
        return (int) (getDrawable().getBounds().width() + spacing);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Ascent is negative, so this value is negative. For example, ascent -30 and descent 8
        // give -38, so the 0.1 term becomes -3 and transY becomes y - bottom + 3, moving the image
        // down below the baseline.
        int canvasHeight = metrics.ascent - metrics.descent;
        int transY = y - getDrawable().getBounds().bottom - (int) (canvasHeight *0.1);

        canvas.translate(x, transY);
        getDrawable().draw(canvas);
        canvas.restore();
    }
}
