/*
 * Splits a CharArray into lines that fit a pixel width measured with a Paint. Each nextLayout call
 * measures from the current offset with Paint.breakText, and searches the count again with
 * measureText when an 'f' followed by 'i' is present. It then moves the break back to a point that
 * isBreakable accepts, pulls the following spaces onto the line and advances the offset. The
 * instance is stateful and only moves forward: calls must come in line order, and each call
 * consumes the text it returns.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Paint;
import android.util.Pair;

import com.vallenix.android.common.util.CharUtils;

import java.util.Arrays;

/**
 * Line breaker
 */
public class LineBreaker {
    /**
     * Caps the length the ligature search will consider for one line.
     */
    private final int MAX_CHAR_PER_LINE = 40;
    private Paint paint;
    private CharArray text;
    /**
     * Start of the line being laid out, an absolute index into getData(); nextOffset is the end
     * found by the last measurement.
     */
    private int offset = 0;
    private int nextOffset = 0;

    // 行末不能出现的符号
    private static final char[] LINE_END_EXCLUSION = new char[]{
            '(', '（', '[', '\u2018', '\u201c',
    };

    // 行首不能出现的符号
    private static final char[] LINE_START_EXCLUSION = new char[]{
            ',', '.', '，', '。', '；', ';', '！', '!', '？', '?', '、', '：', ':', '》', '）', ')', ']',
            '\u2019', '\u201d',
    };


    static {
        // Both tables are sorted once because isBreakable looks chars up with binarySearch.
        Arrays.sort(LINE_END_EXCLUSION);
        Arrays.sort(LINE_START_EXCLUSION);
    }

    public LineBreaker(CharArray text, Paint paint) {
        this.text = text;
        this.paint = paint;
    }


    /**
     * Returns the absolute end offset of the line together with its text, then moves on to the
     * next line.
     */
    public Pair<Integer, CharArray> nextLayout(float maxWidthFirstLine, float maxWidth) {
        // Must run first: it sets nextOffset, which bounds the returned text and becomes the next
        // line's start.
        nextOffset(maxWidthFirstLine, maxWidth);
        CharArray text = new CharArray(this.text, offset, nextOffset);
        offset = nextOffset;
        return new Pair<Integer, CharArray>(nextOffset, text);
    }


    /**
     * n is a count relative to offset. The ligature search and the break adjustment only change
     * anything when n is less than what remains, because adjustBreakPoint takes the whole rest
     * once n reaches the end.
     */
    private void nextOffset(float maxWidthFirstLine, float maxWidth) {
        // Only maxWidth is measured; maxWidthFirstLine is used only to check whether this is the
        // first line.
        int n = paint.breakText(text.getData(), offset, text.getEnd() - offset, maxWidth, null);

        //n:文字自动换行时，符合换行要求的最大字符数量
        if (n < text.getEnd() - offset) {
            // 含有fi连字时重新计算n
            if (hasLigature(text.getData())) {
                // breakText may misjudge widths when text contains an "fi" ligature, so the limit
                // is searched again with measureText.
                n = fixBreakText(paint, n, text.getEnd() - offset, maxWidth);
            }
        }
        //compute next offset
        nextOffset = offset + adjustBreakPoint(n, maxWidthFirstLine == maxWidth);
    }

    /**
     * Scans from offset+1 to the end of the array from getData, so an 'f' followed by 'i' anywhere
     * after the line start turns on the slower measureText search.
     */
    private boolean hasLigature(char[] text) {
        for (int i = offset + 1; i < text.length; i++) {
            if (text[i] == 'i' && text[i - 1] == 'f')
                return true;
        }
        return false;
    }

    /**
     * Binary search for the largest count whose measured width fits. lo starts at breakText's n,
     * and hi at the remaining length capped at 40. The first probe is hi itself. Example: n=30, 50
     * chars left, and 35 chars fit: it probes 40 (fails), 35 (fits, so lo becomes 36), then 38, 37
     * and 36 (all fail), and returns 35. When n is already 40 or more, the loop never runs and n
     * comes back unchanged.
     */
    private int fixBreakText(Paint paint, int n, int maxN, float maxWidth) {
        //修正n的值
        int lo = n, hi = Math.min(maxN, MAX_CHAR_PER_LINE);
        int m = hi;
        while (lo < hi) {
            if (paint.measureText(text.getData(), offset, m) <= maxWidth) {
                lo = m + 1;
                n = m;
            } else {
                hi = m;
            }
            m = (lo + hi) / 2;
        }
        return n;
    }

    /**
     * Adjust break point of the line
     * does not break space, break at the right side of space
     * does not break in (English) words
     *
     * @param n position in char offset in line
     * @return adjusted position
     */
    private int adjustBreakPoint(int n, boolean firstLine) {
        // Walks pos down until isBreakable accepts it. isBreakable(0) is always true, so pos never
        // drops below 0. On a line that is not the first, a pos of 0 is kept, giving a line that
        // holds nothing but any leading spaces.
        int pos = n;
        // When the measured count reaches the end of the text, the rest is taken whole, with no
        // break check.
        if (offset + n >= text.getEnd()) {
            pos = text.getEnd() - offset;
        } else {
            while (!isBreakable(pos)) pos--;

            // When no break point exists on the first line, the raw count is kept so the line
            // still moves forward.
            if (pos <= 0 && firstLine) {
                pos = n;
            }
            // Spaces after the break stay on this line, so the next line never begins with a
            // space.
            while ((offset + pos < text.getEnd()) && CharUtils.isSpace(text.charAt(offset + pos))) {
                // Example: text "hello world", offset 0, n=5. isBreakable(5) sees 'o' and ' ' and
                // accepts, then the space at 5 is taken, so the line ends at 6 and the next one
                // starts at 'w'.
                pos++;
            }
        }
        return pos;
    }

    /**
     * A break between two digits, letters, or a letter and a connector is refused, as is one after
     * an opening bracket or quote or before closing punctuation.
     */
    private boolean isBreakable(int pos) {
        // pos 0 is the line start, so a break there is always allowed; the checks below compare
        // the char before pos with the char at pos.
        if (pos <= 0)
            return true;
        char[] text = this.text.getData();
        // At or past the array's end there is no following char to keep together.
        if (offset + pos >= text.length)
            return true;
        // Example: in "3.5" a break before '.' is refused because '.' is in LINE_START_EXCLUSION,
        // and in "(a" a break after '(' is refused by LINE_END_EXCLUSION.
        char c1 = text[offset + pos - 1];
        char c2 = text[offset + pos];
        // continuous digit
        if (CharUtils.isDigit(c1) && CharUtils.isDigit(c2))
            return false;
        // continuous letter
        if (CharUtils.isLetter(c1) && CharUtils.isLetter(c2))
            return false;
        // continuous letter and connector
        if ((CharUtils.isLetter(c1) && CharUtils.isLetterConnector(c2))
                || (CharUtils.isLetterConnector(c1) && CharUtils.isLetter(c2)))
            return false;
        // letter exclusion
        if (Arrays.binarySearch(LINE_END_EXCLUSION, c1) >= 0
            )
            return false;
        if (Arrays.binarySearch(LINE_START_EXCLUSION, c2) >= 0
            )
            return false;
        return true;
    }

}
