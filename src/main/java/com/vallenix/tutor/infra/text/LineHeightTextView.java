/*
 * TextView that sets its text size in dp and aims for a requested line height by adjusting line
 * spacing and top and bottom padding. One static table gives the default line height for each size
 * and another the extra gap between lines. XML attributes are read once in the constructor. Each
 * call of setTextSizeAndLineHeightInDp recomputes size, spacing and vertical padding, replacing
 * any earlier top and bottom padding.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.vallenix.tutor.AppResources;
import com.bramenia.android.common.helper2.ViewKt;

/**
 * {@link TextView} that sets text size and line height in dp, with a padding fallback
 * for APIs < 21
 * 
 */
public class LineHeightTextView extends TextView {
    /**
     * Default line height in dp, keyed by text size in dp. Sizes not listed return 0, which turns
     * off the requested-height adjustment.
     */
    private static SparseIntArray fontSizeToLineHeight;

    static {
        fontSizeToLineHeight = new SparseIntArray();
        fontSizeToLineHeight.put(10, 14);
        fontSizeToLineHeight.put(11, 16);
        fontSizeToLineHeight.put(12, 17);
        fontSizeToLineHeight.put(13, 18);
        fontSizeToLineHeight.put(14, 20);
        fontSizeToLineHeight.put(15, 21);
        fontSizeToLineHeight.put(16, 22);
        fontSizeToLineHeight.put(17, 24);
        fontSizeToLineHeight.put(19, 26);
        fontSizeToLineHeight.put(30, 42);
    }

    /* extra gap between lines in dp, multiplied by the display density */
    private static SparseArray<Float> fontScales;

    static {
        // Sizes not listed get no extra gap. 22 appears only in this table, not in the line-height
        // table.
        fontScales = new SparseArray<Float>();
        fontScales.put(10, 4 / 12f);
        fontScales.put(11, 16 / 12f);
        fontScales.put(12, 8 / 12f);
        fontScales.put(13, 4 / 12f);
        fontScales.put(14, 12 / 12f);
        fontScales.put(15, 8 / 12f);
        fontScales.put(16, 4 / 12f);
        fontScales.put(17, 16 / 12f);
        fontScales.put(19, 4 / 12f);
        fontScales.put(22, 8 / 12f);
        fontScales.put(30, 20 / 12f);
    }

    /**
     * Captured once per instance and used to convert dp to px.
     */
    private float regularDensity = getResources().getDisplayMetrics().density;

    public LineHeightTextView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public LineHeightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public LineHeightTextView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                AppResources.StyleableResources.LineHeightTextView);
        // Both attributes default to 0, meaning unset.
        if (styledAttributes != null) {
            try {
                final int textSizeInSp = styledAttributes.getInt(
                        AppResources.StyleableResources.LineHeightTextView_tutor_lhtvTextSize, 0);
                final int lineHeightInSp = styledAttributes.getInt(
                        AppResources.StyleableResources.LineHeightTextView_tutor_lhtvLineHeight, 0);
                if (textSizeInSp != 0) {
                    setTextSizeAndLineHeightInDp(textSizeInSp, lineHeightInSp);
                }
                final boolean isFakeBold = styledAttributes.getBoolean(
                        AppResources.StyleableResources.LineHeightTextView_tutor_lhtvFakeBold, false);
                // Applied on every XML inflation, with false when the attribute is absent.
                setFakeBold(isFakeBold);
            } finally {
                styledAttributes.recycle();
            }
        }
    }

    /**
     * Set text size of this text view
     * 
     * @param textSizeInDp
     */
    public void setTextSizeInDp(int textSizeInDp) {
        // A line height of 0 leaves the delta at 0, so only the table gap applies.
        setTextSizeAndLineHeightInDp(textSizeInDp, 0);
    }

    /**
     * Set text size and line height with recommended values
     * 
     * @param textSizeInDp
     * @param recommendedLineHeightInDp
     */
    public void setTextSizeAndLineHeightInDp(int textSizeInDp, int recommendedLineHeightInDp) {
        /* padding top, line height change in px */
        int adjPadding = 0, deltaLineHeightInPx = 0;

        int lineHeight = fontSizeToLineHeight.get(textSizeInDp, 0);
        // The delta applies only when both a requested and a table height exist. Size 14 requested
        // at 24 against table 20 at density 3 gives 4dp, which is 12px.
        if (recommendedLineHeightInDp != 0 && lineHeight != 0) {
            int lineHeightDiff = recommendedLineHeightInDp - lineHeight;
            deltaLineHeightInPx = (int) (lineHeightDiff * regularDensity);
        }

        if (deltaLineHeightInPx != 0) {
            // Half goes to the top, with integer division, and the rest to the bottom. 12 gives 6
            // and 6, 13 gives 6 and 7, and -13 gives -6 and -7.
            adjPadding = deltaLineHeightInPx / 2;
        }

        int adjBottom = deltaLineHeightInPx - adjPadding;
        // The size is set first so the font metrics read next match it.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDp);

        Paint.FontMetricsInt font = getPaint().getFontMetricsInt();
        /* font padding plus the line height change, in px */
        int designedLineHeight = (-font.top + font.ascent)
                + (font.bottom - font.descent) + deltaLineHeightInPx;

        // The gap is floored to px. Size 14 at density 3 gives 1.0 * 3, which is 3px.
        int lineSpacingExtra = (int) Math.floor(fontScales.get(textSizeInDp, 0f) * regularDensity);

        // The multiplier of 1.0 keeps the natural height, and the added amount is the designed
        // height plus the gap.
        setLineSpacing(designedLineHeight + lineSpacingExtra, 1.0f);

        // Below API 21 the designed height is taken off the bottom padding. From 21 on, the gap is
        // added there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            adjBottom += -designedLineHeight;
        } else {
            /*
             * spacing between lines add spacing at bottom of the last line
             */
            adjBottom += lineSpacingExtra;
        }

        // Left and right padding are kept, while top and bottom are overwritten on every call.
        setPadding(getPaddingLeft(), adjPadding, getPaddingRight(), adjBottom);
    }

    public void setFakeBold(boolean fakeBold) {
        ViewKt.setFakeBold(this, fakeBold);
    }
}
