/*
 * A ViewGroup that places visible children left to right and wraps to a new row when the next
 * child would cross the right padding. The horizontal and vertical gaps come from XML attributes
 * or the setters. onMeasure and onLayout run the same wrapping loop, so children are laid out at
 * the positions the measured height allows for. GONE children take no space.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zensazo.tutor.TutorResources;

/**
 * 流式布局
 */
public class TutorFlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;

    public TutorFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The try/finally recycles the TypedArray even if reading an attribute throws.
        TypedArray a = context.obtainStyledAttributes(attrs, TutorResources.StyleableIds.tutor_TutorFlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(TutorResources.StyleableIds.tutor_TutorFlowLayout_tutor_horizontal_gap, 0);
            verticalSpacing = a.getDimensionPixelSize(TutorResources.StyleableIds.tutor_TutorFlowLayout_tutor_vertical_gap, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with 0 returns the spec size only for an EXACTLY width; for AT_MOST or
        // UNSPECIFIED it returns 0, and then every child starts a new row.
        int maxWidth = resolveSize(0, widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int rowMaxHeight = 0;
        int currentLineWidth = paddingLeft;
        int lineHeight = paddingTop;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            rowMaxHeight = Math.max(childHeight, rowMaxHeight);

            // With a width of 300, 10px padding on each side, 100px children and a 10px gap: the
            // first child fits at x = 10, the second fits at x = 120, and the third needs 230 +
            // 100 + 10 = 340 > 300, so it wraps.
            if (currentLineWidth + childWidth + paddingRight > maxWidth) {
                currentLineWidth = paddingLeft;
                lineHeight += rowMaxHeight + verticalSpacing;
                rowMaxHeight = childHeight;
            }

            // The gap is added after every child, but the wrap check only adds the next child's
            // width, so a trailing gap never forces a wrap.
            currentLineWidth += childWidth + horizontalSpacing;
        }
        // Rows are only added to the height when a wrap happens, so the last row and the bottom
        // padding are added here.
        lineHeight += rowMaxHeight + paddingBottom;

        setMeasuredDimension(maxWidth, resolveSize(lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the width comes from the bounds, and children
        // start at the left and top padding.
        int maxWidth = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int rowMaxHeight = 0;
        int lineHeight = paddingTop;
        int currentLineWidth = paddingLeft;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            rowMaxHeight = Math.max(childHeight, rowMaxHeight);

            if (currentLineWidth + childWidth + paddingRight > maxWidth) {
                currentLineWidth = paddingLeft;
                lineHeight += rowMaxHeight + verticalSpacing;
                rowMaxHeight = childHeight;
            }

            // Uses the sizes stored by the last onMeasure, so it relies on that pass having run
            // first.
            child.layout(currentLineWidth, lineHeight, currentLineWidth + childWidth, lineHeight + childHeight);
            currentLineWidth += childWidth + horizontalSpacing;
        }
    }

    /**
     * 横向间隔
     */
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * Only stores the value; it is used at the next measure and layout pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * 纵向间隔
     */
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
}
