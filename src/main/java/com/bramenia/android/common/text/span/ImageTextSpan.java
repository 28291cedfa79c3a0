/*
 * Draws a drawable behind its text as a badge as wide as the span's measured width and as tall as
 * the text size, with the text centered across it at full size, since getScaleRatio returns 1.
 * Optional vertical centering, dp paddings and fake bold adjust where the text and image land and
 * how the text looks.
 */
package com.bramenia.android.common.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.bramenia.android.common.text.span.align.VerticalAlignable;
import com.bramenia.android.common.util.ScreenUtils;

public class ImageTextSpan extends ScaledImageSpan implements VerticalAlignable {

    private boolean centerVertically;
    private int topPadding;
    private int bottomPadding;
    private Rect textBounds;
    private float textHeight;
    private boolean bold;

    public ImageTextSpan(Context context,
                         int resourceId,
                         int color,
                         int spacing,
                         boolean dipSpacing,
                         float textHeight,
                         boolean centerVertically,
                         float topPaddingDip,
                         float bottomPaddingsDip,
                         boolean bold) {
        super(context, resourceId, color, spacing, dipSpacing);

        this.textHeight = textHeight;
        this.topPadding = ScreenUtils.dpToPx(topPaddingDip);
        this.bottomPadding = ScreenUtils.dpToPx(bottomPaddingsDip);
        this.centerVertically = centerVertically;
        this.textBounds = new Rect();
        this.bold = bold;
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
        // A positive textHeight overrides the paint size for the image height and for vertical
        // centering.
        float textSize = textHeight > 0 ? textHeight : paint.getTextSize();
        float w = getSize(paint, text, start, end, paint.getFontMetricsInt());
        Drawable b = getDrawable();

        b.setBounds(0, 0, Math.round(w), Math.round(textSize));

        paint.getTextBounds(text.toString(), start, end, textBounds);
        // 基线需要加上 baselineShift
        int baseY = (paint instanceof TextPaint) ? y + ((TextPaint) paint).baselineShift : y;

        // 文字的基线
        int transY = baseY;

        if (centerVertically) {
            // Raises the baseline so the glyph bounds sit centered in textSize; the int compound
            // assignment truncates, e.g. baseY 100, size 40, bounds -30..5 gives 100 - 7.5, stored
            // as 92.
            transY -= (textSize - textBounds.height()) / 2 + textBounds.bottom;
        }

        // 图片相对文字居中，再加上上下边距
        float imageY = transY + ((float) textBounds.bottom + textBounds.top) / 2 - b.getBounds().bottom / 2.0f;

        // Both paddings push the image down; continuing the example, the image top is 92 - 12.5 -
        // 20 = 59.5 before padding is added.
        imageY += topPadding + bottomPadding;

        canvas.save();
        canvas.translate(x, imageY);
        b.draw(canvas);
        canvas.restore();

        canvas.save();

        paint.setColor(color);

        paint.setFakeBoldText(bold);
        paint.setTextSize(paint.getTextSize());

        float spacing = paint.measureText(text, start, end);
        float textSpacing = (w - spacing) / 2;

        // Text is centered horizontally in w and moved down by bottomPadding only, while the image
        // was moved by both paddings.
        canvas.translate(textSpacing, bottomPadding);

        canvas.drawText(text, start, end, x, transY, paint);
        canvas.restore();
    }

    @Override
    protected float getScaleRatio() {
        // Full-size text instead of the parent's 0.75 scale, so getSize measures it at the paint's
        // size.
        return 1.0f;
    }

}
