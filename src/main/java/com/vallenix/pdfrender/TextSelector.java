/*
 * Picks the words of a page that fall inside a selection rectangle and hands them to a
 * TextProcessor line by line, calling onStartLine and onEndLine around each chosen line. The
 * rectangle runs from a start point at its top to an end point at its bottom, so only the first
 * and last covered lines are clipped horizontally.
 */
package com.vallenix.pdfrender;

import android.graphics.RectF;

import java.util.ArrayList;

class TextSelector {
    private final TextWord mText[][];
    private final RectF mSelectBox;

    public TextSelector(TextWord[][] text, RectF selectBox) {
        mText = text;
        mSelectBox = selectBox;
    }

    /**
     * Each line is judged by its first word's top and bottom, so every line must hold at least one
     * word.
     */
    public void select(final TextProcessor tp) {
        if (mText == null || mSelectBox == null)
            return;

        ArrayList<TextWord[]> lines = new ArrayList<TextWord[]>();
        for (TextWord[] line : mText) {
            if (line[0].bottom > mSelectBox.top && line[0].top < mSelectBox.bottom)
                lines.add(line);
        }
        for (TextWord[] line : lines) {
            final boolean startInLine = line[0].top < mSelectBox.top;
            final boolean endInLine = line[0].bottom > mSelectBox.bottom;
            float linestart = Float.NEGATIVE_INFINITY;
            float lineend = Float.POSITIVE_INFINITY;
            // A box inside one line keeps words between its two edges in either order; for
            // example, left 80 and right 20 keep words overlapping 20 to 80. Middle lines keep
            // both infinite bounds, so every word passes.
            if (startInLine && endInLine) {
                linestart = Math.min(mSelectBox.left, mSelectBox.right);
                lineend = Math.max(mSelectBox.left, mSelectBox.right);
            } else if (startInLine) {
                linestart = mSelectBox.left;
            } else if (endInLine) {
                lineend = mSelectBox.right;
            }

            tp.onStartLine();

            for (TextWord word : line) {
                if (word.right > linestart && word.left < lineend)
                    tp.onWord(word);
            }
            tp.onEndLine();
        }
    }
}
