/*
 * Lets the parent flow layout measure as usual, then recounts how many rows the visible children
 * fill and keeps that count for getLineCount.
 */
package com.bramenia.tutor.infra.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The flow layout of {@link com.vallenix.tutor.ui.TutorFlowLayout} (children in rows, wrapping
 * when a row is full; gaps from tutor_horizontal_gap and tutor_vertical_gap) that also tells how
 * many rows its last measure laid out.
 */
public class TutorFlowLayout extends com.vallenix.tutor.ui.TutorFlowLayout {
    /**
     * Written at the end of every onMeasure; it stays 0 until the first measure.
     */
    private int lineCount;

    public TutorFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that this view's measured width and each child's measured width are
        // current before rows are counted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Counts rows by the same wrapping rule as the layout: a child starts a new row when it
        // would cross the right padding.
        int maxWidth = getMeasuredWidth();
        int lines = 0;
        int currentLineWidth = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no room and open no row; INVISIBLE ones are still counted.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            // The first visible child always opens row one, even if it alone is wider than the
            // space. Example: with width 300, paddings 10, spacing 8 and three children 100 wide,
            // the first leaves 118 and the second fits (118+100+10=228, leaving 226). The third
            // does not fit (226+100+10=336 > 300), so the count is 2.
            if (lines == 0) {
                lines = 1;
            } else if (currentLineWidth + childWidth + getPaddingRight() > maxWidth) {
                currentLineWidth = getPaddingLeft();
                lines++;
            }
            // The gap is added after every child, so the next child's check already includes the
            // gap in front of it.
            currentLineWidth += childWidth + getHorizontalSpacing();
        }
        lineCount = lines;
    }

    /** The number of rows of the last measure (0 without visible children). */
    public int getLineCount() {
        return lineCount;
    }
}
