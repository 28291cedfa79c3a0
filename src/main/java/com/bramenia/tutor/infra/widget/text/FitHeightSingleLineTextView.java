/*
 * Sizes a single-line text view to the ink height of its spanned text rather than to the font's
 * line height. Whenever text is set, it gives each character a pixel size from its
 * AbsoluteSizeSpan, or zero under VerticalAlignable spans. It then measures glyph bounds for each
 * run of equal size and keeps the highest top and lowest bottom. onMeasure forces the height to
 * that range, and onDraw sets a baseline shift from it.
 */
package com.bramenia.tutor.infra.widget.text;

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
import android.view.View;
import android.widget.TextView;

import com.bramenia.android.common.text.span.align.VerticalAlignable;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ScreenUtils;

public class FitHeightSingleLineTextView extends TextView {

    public FitHeightSingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }

    public FitHeightSingleLineTextView(Context context) {
        this(context, null);
    }

    public FitHeightSingleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Rect textBounds = new Rect();
    private int minTop = 0;
    private int maxBottom = 0;

    protected void configure() {
        // Top gravity is added to whatever gravity is already set.
        setGravity(getGravity() | Gravity.TOP);
        setSingleLine();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        updateTextSize();
    }

    private void updateTextSize() {
        // Reset on every text change so bounds from earlier text do not carry over.
        minTop = 0;
        maxBottom = 0;
        CharSequence text = getText();
        // Only spanned text is measured; plain text leaves both bounds at 0, which makes
        // onMeasure request height 0.
        if (text instanceof Spanned) {
            // One entry per character; 0 means no size, and such characters are skipped during
            // measuring.
            int[] sizes = new int[text.length()];
            SpannableString richText = new SpannableString(text);

            AbsoluteSizeSpan[] sizeSpans = richText.getSpans(0, text.length(), AbsoluteSizeSpan.class);
            if (!CollectionUtils.isEmpty(sizeSpans)) {
                for (AbsoluteSizeSpan span : sizeSpans) {
                    boolean dip = span.getDip();
                    // For example, a span of 20 with dip set at density 2 gives 40px.
                    int size = dip ? ScreenUtils.dp2px(span.getSize()) : span.getSize();
                    fillRange(sizes, size, richText.getSpanStart(span), richText.getSpanEnd(span));
                }
            }

            VerticalAlignable[] alignableSpans = richText.getSpans(0, text.length(), VerticalAlignable.class);
            if (!CollectionUtils.isEmpty(alignableSpans)) {
                for (VerticalAlignable span : alignableSpans) {
                    // This runs after the size spans, so a VerticalAlignable range overrides them
                    // and is never measured.
                    fillRange(sizes, 0, richText.getSpanStart(span), richText.getSpanEnd(span));
                }
            }

            int maxSize = 0;
            int startIndex = 0;
            int size = 0;
            // Closes a run each time the size changes. For sizes [20, 20, 0, 30], chars 0–1 are
            // measured at 20, the zero run is skipped, char 3 is measured at 30 after the loop,
            // and maxSize ends at 30.
            for (int j = 0; j < text.length(); j++) {
                if (sizes[j] != size) {
                    if (size > 0) {
                        measureBounds(getPaint(), size, richText, startIndex, j);
                    }
                    size = sizes[j];
                    if (size > maxSize) {
                        startIndex = j;
                        maxSize = size;
                    } else {
                        startIndex = j;
                    }
                }
            }
            // Measures the final run, which the loop never closes.
            if (size > 0) {
                measureBounds(getPaint(), size, richText, startIndex, richText.length());
            }

            // The shared paint is left at the largest size found in the text.
            getPaint().setTextSize(maxSize);
        }
    }

    private void fillRange(int[] array, int value, int startIndex, int endIndex) {
        for (int k = startIndex; k < endIndex; k++) {
            array[k] = value;
        }
    }

    /**
     * Changes the shared paint's size and widens minTop/maxBottom. top is negative above the
     * baseline and bottom positive below it, so maxBottom - minTop is the ink height.
     */
    private void measureBounds(Paint paint, int textSize, SpannableString richText,
                               int start, int end) {
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(richText.toString(), start, end, bounds);
        if (bounds.top < minTop) {
            minTop = bounds.top;
        }
        if (bounds.bottom > maxBottom) {
            maxBottom = bounds.bottom;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is EXACTLY the ink height whatever the parent allows; for example, minTop -28
        // and maxBottom 8 give 36px.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(maxBottom - minTop, View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        // The shift is the measured height minus the baseline and the lowest ink point below it,
        // so it depends on the bounds from the last text update.
        textPaint.baselineShift = getMeasuredHeight() - (getBaseline() + maxBottom);
        super.onDraw(canvas);
    }
}
