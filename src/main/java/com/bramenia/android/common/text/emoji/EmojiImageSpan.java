/*
 * Draws an emoji bitmap inline with text, adding 2dp of width and shifting the image by half of
 * that so it gets a gap on each side. The drawable is held weakly and fetched again from ImageSpan
 * when collected, and getSize copies the paint's own font metrics so the emoji does not change the
 * line's height.
 */
package com.bramenia.android.common.text.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.bramenia.android.common.util.ScreenUtils;

import java.lang.ref.WeakReference;

/**
 * 表情图像Span
 */
public class EmojiImageSpan extends ImageSpan {

    /**
     * Weak reference; resolveDrawable() fetches a new drawable whenever this is null or has been
     * cleared.
     */
    private WeakReference<Drawable> drawableRef;

    public EmojiImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     Paint paint) {
        Drawable d = resolveDrawable();
        canvas.save();

        // Places the drawable's bottom on the line bottom; baseline alignment then lifts it by the
        // font descent so it sits on the baseline.
        y = bottom - d.getBounds().bottom;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            y -= paint.getFontMetricsInt().descent;
        }

        // Moves right and up by half of the 2dp that getSize adds to the width.
        canvas.translate(x + ScreenUtils.dpToPx(2.0F) / 2, y - ScreenUtils.dpToPx(2.0F) / 2);
        d.draw(canvas);
        canvas.restore();
    }

    private Drawable resolveDrawable() {
        Drawable drawable = drawableRef != null ? drawableRef.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            drawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = resolveDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            fm.ascent = paint.getFontMetricsInt().ascent;
            fm.descent = paint.getFontMetricsInt().descent;

            fm.top = paint.getFontMetricsInt().top;
            fm.bottom = paint.getFontMetricsInt().bottom;
        }

        return rect.right + ScreenUtils.dpToPx(2.0F);
    }
}
