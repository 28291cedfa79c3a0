/*
 * Builds styled text by chaining calls that first edit a wrapped SpannableStringBuilder and then
 * style the range that edit touched. Every append, insert or replace records the inserted
 * characters as the current range, and each set* method attaches one span over that range, so a
 * style call applies to the text added just before it. setRange and selectAll move the range
 * explicitly, and all offsets pass through clampOffset, so out-of-range and negative values are
 * mapped into the text before use.
 */
package com.bramenia.android.common.text.builder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

import com.bramenia.android.common.helper2.DimensionKt;
import com.bramenia.android.common.text.span.CustomTypefaceSpan;

@SuppressWarnings("WeakerAccess")
public class SpannableBuilder {

    private static final CharSequence SPACE = " ";

    /**
     * Starts empty with a zero-length range, so style calls do nothing until text is appended or a
     * range is set.
     */
    public static SpannableBuilder create() {
        return new SpannableBuilder();
    }

    /**
     * Copies the text into a new builder and selects all of it, so the next style call covers the
     * whole input.
     */
    public static SpannableBuilder createFrom(CharSequence text) {
        return new SpannableBuilder(text);
    }

    private SpannableStringBuilder text;

    /**
     * Current target range for span calls, kept inside [0, length] by clamping; a span is only set
     * when start is strictly less than end.
     */
    private int spanStart;
    private int spanEnd;

    private SpannableBuilder() {
        text = new SpannableStringBuilder();
    }

    private SpannableBuilder(CharSequence text) {
        this.text = new SpannableStringBuilder(text);
        selectAll();
    }

    public Spannable getText() {
        return text;
    }

    /**
     * 拼接一个空格占位
     *
     * @param px 空格大小，绝对单位
     * @return this
     */
    public SpannableBuilder appendSpace(final int px) {
        return appendSpace(px, false);
    }

    /**
     * 拼接一个空格占位
     *
     * @param size 空格大小
     * @param dip  是否dip计算，如果是false，那么单位是绝对单位px
     * @return this
     */
    public SpannableBuilder appendSpace(final int size, final boolean dip) {
        // Appends one space character and replaces how it renders with an invisible span of the
        // requested width, leaving the range on that space.
        return append(SPACE).setSpan(spaceSpan(size, dip));
    }

    /**
     * 在指定位置插入一个空格占位
     *
     * @param offset 插入位置, 0 为开头
     * @param px     空格大小，绝对单位
     * @return this
     */
    public SpannableBuilder insertSpace(int offset, int px) {
        // An empty source range at offset inserts rather than overwrites; a negative offset counts
        // back from the end, so -1 on text of length 5 inserts at 4.
        return replace(offset, offset, SPACE, 0, SPACE.length()).setSpan(spaceSpan(px, false));
    }

    /**
     * getSize reports the width in pixels, converting from dp on each measure when dip is true,
     * and draw paints nothing, so only blank width is added.
     */
    private static ReplacementSpan spaceSpan(final int size, final boolean dip) {
        return
                new ReplacementSpan() {
                    @Override
                    public int getSize(Paint paint,
                                       CharSequence charSequence,
                                       int start,
                                       int end,
                                       Paint.FontMetricsInt fontMetricsInt) {
                        return dip ? DimensionKt.dpToPx(size) : size;
                    }

                    @Override
                    public void draw(Canvas canvas,
                                     CharSequence charSequence,
                                     int start,
                                     int end,
                                     float x,
                                     int top,
                                     int y,
                                     int bottom,
                                     Paint paint) {
                        //do nothing
                    }
                };
    }

    public SpannableBuilder appendDefaultSpace() {
        // Plain space with no span; a following style call applies to it.
        return append(SPACE);
    }

    public SpannableBuilder append(CharSequence newText) {
        newText = nonNull(newText);
        int textLen = text.length();
        // Replacing the empty range at the end appends; with text "ab" and new text "cd", the
        // range becomes 2 to 4.
        return replace(textLen, textLen, newText, 0, newText.length());
    }

    public SpannableBuilder replace(int start, int end, CharSequence newText, int newTextStart, int newTextEnd) {
        newText = nonNull(newText);
        int oldLen = text.length();
        int newLen = newText.length();

        start = clampOffset(oldLen, start);
        end = clampOffset(oldLen, end);
        newTextStart = clampOffset(newLen, newTextStart);
        newTextEnd = clampOffset(newLen, newTextEnd);

        text.replace(start, end, newText, newTextStart, newTextEnd);

        spanStart = start;
        // End is start plus the number of characters copied, so the range covers exactly the
        // inserted text; e.g. start 3 copying newText[1..4) gives 3 to 6.
        spanEnd = spanStart - newTextStart + newTextEnd;

        return this;
    }

    public SpannableBuilder setRange(int spanStart, int spanEnd) {
        int textLen = text.length();
        this.spanStart = clampOffset(textLen, spanStart);
        this.spanEnd = clampOffset(textLen, spanEnd);
        return this;
    }

    public SpannableBuilder selectAll() {
        // Integer.MAX_VALUE is clamped down to the current length.
        return setRange(0, Integer.MAX_VALUE);
    }

    public SpannableBuilder setSpan(Object what) {
        return setSpan(what, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannableBuilder setSpan(Object what, int flag) {
        // An empty range, such as right after create(), skips the span.
        if (spanStart < spanEnd) {
            text.setSpan(what, spanStart, spanEnd, flag);
        }
        return this;
    }

    public SpannableBuilder setTypefaceSpan(String family, Typeface typeface) {
        return setTypefaceSpan(family, typeface, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannableBuilder setTypefaceSpan(String family, Typeface typeface, int flag) {
        if (spanStart < spanEnd) {
            text.setSpan(new CustomTypefaceSpan(family, typeface), spanStart, spanEnd, flag);
        }
        return this;
    }

    public SpannableBuilder setColor(int color) {
        return setColor(color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannableBuilder setColor(int color, int flag) {
        if (spanStart < spanEnd) {
            text.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, flag);
        }
        return this;
    }

    public SpannableBuilder setAbsoluteSize(int size) {
        return setAbsoluteSize(size, false);
    }

    public SpannableBuilder setAbsoluteSize(int size, boolean dip) {
        return setAbsoluteSize(size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, dip);
    }

    public SpannableBuilder setAbsoluteSize(int size, int flag, boolean dip) {
        if (spanStart < spanEnd) {
            text.setSpan(new AbsoluteSizeSpan(size, dip), spanStart, spanEnd, flag);
        }
        return this;
    }

    public SpannableBuilder setBackgroundColor(int color) {
        return setBackgroundColor(color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannableBuilder setBackgroundColor(int color, int flag) {
        if (spanStart < spanEnd) {
            text.setSpan(new BackgroundColorSpan(color), spanStart, spanEnd, flag);
        }
        return this;
    }

    public SpannableBuilder setBold() {
        return setBold(Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannableBuilder setBold(int flag) {
        if (spanStart < spanEnd) {
            // Synthesizes bold strokes on the paint instead of switching typeface, so the current
            // font family stays.
            text.setSpan(new CharacterStyle() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setFakeBoldText(true);
                }
            }, spanStart, spanEnd, flag);
        }
        return this;
    }

    private CharSequence nonNull(CharSequence s) {
        // Null text is treated as empty, so appending null adds nothing and leaves an empty range.
        return s == null ? "" : s;
    }

    /**
     * Maps an offset into [0, len]: with len 5, 7 gives 5, 3 gives 3, -2 counts from the end to
     * give 3, and -8 falls back to 0.
     */
    private int clampOffset(int len, int offset) {
        if (len < offset) {
            return len;
        } else if (0 <= offset) {
            return offset;
        } else if (-1 * len <= offset) {
            return len + offset;
        } else {
            return 0;
        }
    }

}
