/*
 * Sets text size in dp together with a target line height in dp, using two tables keyed by dp text
 * size. The first gives the expected default line height per size, and the gap to the requested
 * height is split into top and bottom padding. The second gives a small per-size correction that
 * is added to the line spacing and to the bottom padding. Values come from XML attributes or
 * setter calls, and a fake-bold flag can also be set from XML.
 */
package com.bramenia.tutor.infra.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.tutor.infra.widget.R;

public class LineHeightTextView extends TextView {

    /**
     * Maps text size in dp to line height in dp. Sizes with no entry, such as 18, read as 0 and
     * turn off the line-height adjustment.
     */
    private static SparseIntArray lineHeights = new SparseIntArray();

    static {
        lineHeights.put(10, 14);
        lineHeights.put(11, 16);
        lineHeights.put(12, 17);
        lineHeights.put(13, 18);
        lineHeights.put(14, 20);
        lineHeights.put(15, 21);
        lineHeights.put(16, 22);
        lineHeights.put(17, 24);
        lineHeights.put(19, 26);
        lineHeights.put(30, 42);
    }

    /**
     * Maps text size in dp to a correction in dp, which is scaled by density and floored to whole
     * pixels.
     */
    private static SparseArray<Float> lineSpacingRatios;

    static {
        lineSpacingRatios = new SparseArray<>();
        lineSpacingRatios.put(10, 0.33333334f);
        lineSpacingRatios.put(11, 1.3333334f);
        lineSpacingRatios.put(12, 0.6666667f);
        lineSpacingRatios.put(13, 0.33333334f);
        lineSpacingRatios.put(14, 1.0f);
        lineSpacingRatios.put(15, 0.6666667f);
        lineSpacingRatios.put(16, 0.33333334f);
        lineSpacingRatios.put(17, 1.3333334f);
        lineSpacingRatios.put(19, 0.33333334f);
        lineSpacingRatios.put(22, 0.6666667f);
        lineSpacingRatios.put(30, 1.6666666f);
    }

    private float density;

    public LineHeightTextView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        applyAttributes(null);
    }

    public LineHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        applyAttributes(attrs);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // A view created in code has no attributes and keeps its defaults.
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.LineHeightTextView);
        if (a != null) {
            try {
                int textSize = a.getInt(R.styleable.LineHeightTextView_tutor_lhtvTextSize, 0);
                int textLineHeight = a.getInt(R.styleable.LineHeightTextView_tutor_lhtvLineHeight, 0);
                // Without a text size in XML, the line-height attribute is ignored as well.
                if (textSize != 0) {
                    setTextSizeAndLineHeightInDp(textSize, textLineHeight);
                }
                setFakeBold(a.getBoolean(R.styleable.LineHeightTextView_tutor_lhtvFakeBold, false));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * A line height of 0 keeps only the per-size spacing correction.
     */
    public void setTextSizeInDp(int textSizeInDip) {
        setTextSizeAndLineHeightInDp(textSizeInDip, 0);
    }

    public void setTextSizeAndLineHeightInDp(int textSizeInDip, int lineHeightInDip) {
        int defaultLineHeight = lineHeights.get(textSizeInDip, 0);
        int expectedExtraPaddingPx = 0;
        // Example: size 14 (table value 20) with line height 24 at density 3 gives 4dp = 12px,
        // split 6 top and 6 bottom. An odd total such as 13 puts the extra pixel at the bottom: 6
        // and 7.
        if (lineHeightInDip != 0 && defaultLineHeight != 0) {
            int expectedExtraPaddingDp = lineHeightInDip - defaultLineHeight;
            expectedExtraPaddingPx = (int) (expectedExtraPaddingDp * density);
        }
        int paddingTopPx = expectedExtraPaddingPx == 0 ? 0 : expectedExtraPaddingPx / 2;
        int paddingBottomPx = expectedExtraPaddingPx - paddingTopPx;

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDip);
        Paint.FontMetricsInt ftm = getPaint().getFontMetricsInt();
        // The sum of the gap between top and ascent and the gap between descent and bottom, in
        // pixels, at the size just set.
        int factDefaultLineHeightPx = ftm.ascent - ftm.top + ftm.bottom - ftm.descent;
        int lineExtraPaddingPx = expectedExtraPaddingPx;
        int newLineHeightPx = factDefaultLineHeightPx + lineExtraPaddingPx;
        Float spacingRatio = lineSpacingRatios.get(textSizeInDip, 0F);
        // For example, size 14 with ratio 1.0 at density 3 gives 3px; a size with no entry gives
        // 0.
        int extraPaddingPx = (int) Math.floor(spacingRatio * density);
        // The added spacing is the font gaps plus the requested extra plus the correction, with a
        // multiplier of 1.
        setLineSpacing(extraPaddingPx + newLineHeightPx, 1);

        // Below Lollipop the bottom padding subtracts the font gaps plus the requested extra
        // instead of adding the correction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            extraPaddingPx = -newLineHeightPx;
        }

        // Replaces the top and bottom padding and keeps the current left and right padding.
        setPadding(getPaddingLeft(), paddingTopPx, getPaddingRight(), paddingBottomPx + extraPaddingPx);
    }

    public void setFakeBold(boolean fakeBold) {
        ViewKt.setFakeBold(this, fakeBold);
    }
}
