/*
 * Single-line TextView whose height is the tight ink bounds of its text rather than the font's
 * line metrics. setText builds a per-character size map from AbsoluteSizeSpan ranges and measures
 * each run of equal size at that size. It keeps the highest top and lowest bottom relative to the
 * baseline. onMeasure forces the height to bottom minus top. onDraw sets a baseline shift from
 * that bottom. The paint's text size is left at the largest span size found.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bramenia.android.common.text.span.style.ScaledSizeSpan;
import com.bramenia.android.common.util.ArrayUtil;
import com.bramenia.android.common.util.DensityUtil;

public class FitHeightSingleLineTextView extends TextView {
    private Rect textBounds;
    private int minTop;
    private int maxBottom;

    public FitHeightSingleLineTextView(Context context) {
        this(context, null);
    }

    public FitHeightSingleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitHeightSingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textBounds = new Rect();
        this.minTop = 0;
        this.maxBottom = 0;
        // Top gravity is added to whatever horizontal gravity is already set.
        setGravity(getGravity() | Gravity.TOP);
        setSingleLine();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Reset on every setText. Plain, non-spanned text leaves both at 0, so onMeasure forces a
        // height of 0.
        this.minTop = 0;
        this.maxBottom = 0;
        CharSequence text2 = getText();
        if (text2 instanceof Spanned) {
            // Holds the size in px for each character. 0 means the character has no absolute size
            // and is not measured.
            int[] sizeSpans = new int[text2.length()];
            int maxSpan = 0;
            int lastSpan = 0;
            int spanStart = 0;
            SpannableString charSequence = new SpannableString(text2);
            AbsoluteSizeSpan[] defaultSpans = (AbsoluteSizeSpan[]) charSequence.getSpans(0,
                    text2.length(), AbsoluteSizeSpan.class);
            if (!ArrayUtil.isEmpty(defaultSpans)) {
                for (AbsoluteSizeSpan absoluteSizeSpan : defaultSpans) {
                    // Sizes flagged as dip are converted to px, and the rest are used as px
                    // already.
                    int fill = absoluteSizeSpan.getDip() ? DensityUtil.dpToPx(absoluteSizeSpan.getSize())
                            : absoluteSizeSpan.getSize();
                    fillRange(sizeSpans, fill, charSequence.getSpanStart(absoluteSizeSpan),
                            charSequence.getSpanEnd(absoluteSizeSpan));
                }
            }
            ScaledSizeSpan[] scaledSpans = (ScaledSizeSpan[]) charSequence.getSpans(0,
                    text2.length(), ScaledSizeSpan.class);
            if (!ArrayUtil.isEmpty(scaledSpans)) {
                for (ScaledSizeSpan scaledSizeSpan : scaledSpans) {
                    // Runs after the absolute spans, so characters under a ScaledSizeSpan are
                    // zeroed and excluded even where an absolute span also covers them.
                    fillRange(sizeSpans, 0, charSequence.getSpanStart(scaledSizeSpan),
                            charSequence.getSpanEnd(scaledSizeSpan));
                }
            }
            // Measures a run each time the size changes. Sizes [20,20,30,30,0] measure 0..2 at 20
            // and 2..4 at 30, skip the unsized tail, and end with maxSpan 30.
            for (int i = 0; i < text2.length(); i++) {
                if (sizeSpans[i] != lastSpan) {
                    if (lastSpan > 0) {
                        measureSpan(getPaint(), lastSpan, charSequence, spanStart, i);
                    }
                    lastSpan = sizeSpans[i];
                    // Both branches restart the run at i; only maxSpan differs between them.
                    if (lastSpan > maxSpan) {
                        maxSpan = lastSpan;
                        spanStart = i;
                    } else {
                        spanStart = i;
                    }
                }
            }
            // Measures the last run if the text ends inside a sized run.
            if (lastSpan > 0) {
                measureSpan(getPaint(), lastSpan, charSequence, spanStart, charSequence.length());
            }
            // The paint ends at the largest span size, which is 0 when the spanned text has no
            // absolute spans.
            getPaint().setTextSize((float) maxSpan);
        }
    }

    private static void fillRange(int[] defaultSpan, int spanSize, int start, int end) {
        for (int i = start; i < end; i++) {
            defaultSpan[i] = spanSize;
        }
    }

    private void measureSpan(Paint paint, int size, SpannableString text, int startIndex,
            int endIndex) {
        paint.setTextSize((float) size);
        Rect bounds = new Rect();
        // Bounds are relative to the baseline, so top is negative above it. Runs with top
        // -22/bottom 4 and top -18/bottom 6 give minTop -22 and maxBottom 6, which means a height
        // of 28.
        paint.getTextBounds(text.toString(), startIndex, endIndex, bounds);
        if (bounds.top < this.minTop) {
            this.minTop = bounds.top;
        }
        if (bounds.bottom > this.maxBottom) {
            this.maxBottom = bounds.bottom;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured normally, and only the height is forced to the ink height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(this.maxBottom - this.minTop, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // Sets the paint's baselineShift to the measured height minus (baseline plus maxBottom).
        // For example, height 28, baseline 30 and maxBottom 6 give -8.
        paint.baselineShift = getMeasuredHeight() - (getBaseline() + this.maxBottom);
        super.onDraw(canvas);
    }
}
