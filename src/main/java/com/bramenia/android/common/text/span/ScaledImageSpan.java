/*
 * Draws a drawable as a background box behind its text, with the text drawn smaller, at
 * getScaleRatio() times the paint size, and centered inside. getSize measures that scaled text
 * plus spacing to set the span width, and draw sizes the drawable to that width by the text size,
 * so both depend on the same ratio.
 */
package com.bramenia.android.common.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.text.style.LineHeightSpan;

import com.bramenia.android.common.util.ScreenUtils;

@SuppressWarnings("WeakerAccess")
public class ScaledImageSpan extends ImageSpan implements LineHeightSpan {

    protected int color;
    protected float spacing;
    private boolean useFontSize;
    private int minWidth;

    private FontMetricsInt fontMetrics;

    public ScaledImageSpan(Context context,
                           int resourceId,
                           int color,
                           int spacing,
                           boolean dipSpacing) {
        super(context, resourceId);

        this.color = color;
        // Spacing is doubled so that centering leaves the given amount on each side; e.g. 4 px
        // gives 8 px of extra width.
        this.spacing = dipSpacing ? ScreenUtils.dpToPx(spacing) : spacing;
        this.spacing *= 2;
    }

    @Override
    public int getSize(Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       FontMetricsInt metricsInt) {

        this.fontMetrics = paint.getFontMetricsInt();

        if (useFontSize) {
            return (int) paint.getTextSize();
        }

        Paint tmpPaint = new Paint();
        tmpPaint.setTextSize(paint.getTextSize() * getScaleRatio());

        // A negative spacing is replaced by the average per-character width lost to scaling, and
        // the field keeps it: text 40 px wide at full size and 30 px scaled over 2 characters
        // gives 5, so a width of 35.
        if (spacing < 0) {
            spacing = (paint.measureText(text, start, end) -
                    tmpPaint.measureText(text, start, end)) / (end - start);
        }
        int realWidth = (int) (tmpPaint.measureText(text, start, end) + spacing);
        return Math.max(minWidth, realWidth);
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
        float textSize = paint.getTextSize();
        float w = useFontSize ?
                textSize :
                getSize(paint, text, start, end, paint.getFontMetricsInt());
        Drawable b = getDrawable();

        canvas.save();
        b.setBounds(0, 0, Math.round(w), Math.round(textSize));
        // Puts the drawable's bottom on the baseline, then lowers it by 8.5% of the text size, 3.4
        // px at size 40.
        float transY = y - b.getBounds().bottom;
        transY += textSize * 0.085f;
        canvas.translate(Math.round(x), Math.round(transY));
        b.draw(canvas);
        canvas.restore();

        canvas.save();

        paint.setColor(color);
        paint.setTextSize(textSize * getScaleRatio());
        float spacing = (w - paint.measureText(text, start, end)) / 2;

        // With ratio 0.75 this raises the text by textSize / 8, which is 5 px at size 40.
        canvas.translate(spacing, textSize * (getScaleRatio() - 1f) / 2);
        canvas.drawText(text, start, end, x, y, paint);
        canvas.restore();
    }

    @Override
    public void chooseHeight(CharSequence text,
                             int start,
                             int end,
                             int spanStartOffset,
                             int lineHeight,
                             FontMetricsInt fmi) {
        fmi = this.fontMetrics;
    }

    protected float getScaleRatio() {
        return 0.75f;
    }

}
