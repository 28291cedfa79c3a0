package com.vallenix.tutor.ui;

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

import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.android.common.text.style.PlaceholderSpan;
import com.bramenia.android.common.util.DimensionUtils;

/**
 * Text View usually is used to display single line of text.
 * 
 * <p>TextView has line spacing and more.If we want to center it vertically, it will not work as expected.
 * FitHeightSingleLineTextView makes TextView size is same with the text, so we can center it vertically.
 */
public class FitHeightSingleLineTextView extends TextView {
    private Rect bounds = new Rect();

    /**
     * Text extents relative to the baseline: minTop is zero or negative (above it), maxBottom zero
     * or positive (below it). Text without spans leaves both at zero.
     */
    private int minTop = 0;
    private int maxBottom = 0;

    public FitHeightSingleLineTextView(Context context) {
        this(context, null);
    }

    public FitHeightSingleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitHeightSingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // only require the height. and the view is single line.
        setGravity(getGravity() | Gravity.TOP);
        setSingleLine();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Bounds are reset and recomputed on every text change, since onMeasure uses them
        // directly.
        super.setText(text, type);

        minTop = 0;
        maxBottom = 0;

        CharSequence value = getText();

        // Measure the text bounds of each run of characters sharing the same absolute size.
        if (value instanceof Spanned) {
            // Per-character size in pixels. Zero marks characters with no size span, and these are
            // skipped when measuring.
            int[] sizes = new int[value.length()];
            SpannableString str = new SpannableString(value);

            AbsoluteSizeSpan[] sizeSpans = str.getSpans(0, value.length(), AbsoluteSizeSpan.class);
            if (!CollectionUtils.isEmpty(sizeSpans)) {
                for (AbsoluteSizeSpan sizeSpan : sizeSpans) {
                    int size = sizeSpan.getSize();
                    if (sizeSpan.getDip()) {
                        // Dip sizes are converted so every entry is in pixels, matching the
                        // paint's text size.
                        size = DimensionUtils.dpToPx(size);
                    }

                    fillSizes(sizes, size, str.getSpanStart(sizeSpan), str.getSpanEnd(sizeSpan));
                }
            }

            // Text covered by these spans gets no size and is not measured.
            PlaceholderSpan[] placeholderSpans = str.getSpans(0, value.length(), PlaceholderSpan.class);
            if (!CollectionUtils.isEmpty(placeholderSpans)) {
                for (PlaceholderSpan span : placeholderSpans) {
                    // Placeholder spans are applied after size spans, so they override any size
                    // set over the same characters.
                    fillSizes(sizes, 0, str.getSpanStart(span), str.getSpanEnd(span));
                }
            }

            int currentStart = 0;
            int currentSize = 0;
            int maxSize = 0;
            int size;

            // Each run of equal nonzero size is measured at its own size. For example, 20px over
            // 0–3 and 30px over 3–5 give two measurements, and the paint ends at 30px.
            for (int i = 0; i < value.length(); i++) {
                if (sizes[i] != currentSize) {
                    size = sizes[i];

                    if (currentSize > 0) {
                        measureSpan(getPaint(), currentSize, str, currentStart, i);
                    }

                    currentSize = size;
                    if (size > maxSize) {
                        currentStart = i;
                        maxSize = size;
                    } else {
                        currentStart = i;
                    }
                }
            }

            if (currentSize > 0) {
                measureSpan(getPaint(), currentSize, str, currentStart, str.length());
            }

            // measureSpan changes the paint size, so the paint is left at the largest size once
            // measuring is done.
            getPaint().setTextSize(maxSize);
        }
    }

    private static void fillSizes(int[] sizes, int size, int begin, int end) {
        for (int i = begin; i < end; i++) {
            sizes[i] = size;
        }
    }

    private void measureSpan(Paint paint, int size, SpannableString value, int start, int end) {
        paint.setTextSize(size);
        Rect rect = new Rect();
        paint.getTextBounds(value.toString(), start, end, rect);

        // We get minimum top and maximum bottom
        if (rect.top < minTop) {
            minTop = rect.top;
        }

        if (rect.bottom > maxBottom) {
            maxBottom = rect.bottom;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to the measured text extent, whatever the parent's height spec.
        super.onMeasure(widthMeasureSpec,
                           MeasureSpec.makeMeasureSpec(maxBottom - minTop, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint p = getPaint();
        p.setColor(getCurrentTextColor());
        p.drawableState = getDrawableState();

        // shift the baseline so the lowest text bound meets the bottom of the view.
        p.baselineShift = getMeasuredHeight() - (getBaseline() + maxBottom);

        super.onDraw(canvas);
    }
}
