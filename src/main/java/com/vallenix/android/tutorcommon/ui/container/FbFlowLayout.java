/*
 * Arranges children left to right in rows, starting a new row when the next child would cross the
 * right padding edge or when the previous child asks for a break. onMeasure does all the placement
 * work and stores each child's position in that child's LayoutParams. onLayout only reads those
 * stored positions, so it relies on a measure pass having run first. The default horizontal gap
 * can be overridden per child, while the vertical gap between rows is the same for the whole
 * layout.
 */
package com.vallenix.android.tutorcommon.ui.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;

public class FbFlowLayout extends ViewGroup implements IThemable {

    /**
     * Default gap in pixels after each child in a row, used when the child's own horizontalSpacing
     * is negative; it is 0 unless set from XML or through the setter.
     */
    private int mHorizontalSpacing;
    /**
     * Gap in pixels added between one row's bottom and the next row's top.
     */
    private int mVerticalSpacing;

    public FbFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
    }

    public FbFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
    }

    public FbFlowLayout(Context context) {
        super(context);
    	init(context, LayoutInflater.from(context), null);
    }

    /**
     * Without an AttributeSet, as with the one-argument constructor, both spacings stay 0. The
     * TypedArray is recycled in finally, so it is released even if reading an attribute throws.
     */
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.tutor_FbFlowLayout);
                mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.tutor_FbFlowLayout_tutor_horizontal_spacing, 0);
                mVerticalSpacing = a.getDimensionPixelSize(R.styleable.tutor_FbFlowLayout_tutor_vertical_spacing, 0);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    /**
     * This setter and setVerticalSpacing only store the value, which takes effect on the next
     * measure pass; neither one requests that pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.mHorizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.mVerticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Right boundary that a child's right edge may not pass; x positions start from the left
        // padding.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        // With an UNSPECIFIED width the wrap test below is skipped entirely, so every child, even
        // one with breakLine set, stays on a single row.
        boolean widthLimited = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;

        int maxWidth = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Declared outside the loop so that, after the loop, it still holds the last child's gap
        // for subtracting from the final row width.
        int horizontalSpacing = 0;
        int lineHeight = 0;
        // Carries the previous child's breakLine flag, so a break takes effect before the next
        // child rather than before the flagged one.
        boolean lineBreak = false;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The cast holds because checkLayoutParams rejects other types, and the framework then
            // converts them through generateLayoutParams.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            horizontalSpacing = mHorizontalSpacing;
            if (lp.horizontalSpacing >= 0) {
                horizontalSpacing = lp.horizontalSpacing;
            }

            // Example: width 310, right padding 10, left padding 10, children 100 wide, gap 20.
            // The first child goes at 10 and the second at 130; the third gives 250 + 100 = 350 >
            // 300, so it wraps to x = 10.
            if (widthLimited && (lineBreak || left + child.getMeasuredWidth() > sizeWidth)) {
                top = top + lineHeight + mVerticalSpacing;
                lineHeight = 0;
                // Records the finished row's right edge, which includes the left padding because
                // left started there.
                maxWidth = Math.max(maxWidth, left - horizontalSpacing);
                left = getPaddingLeft();
            }
            // Positions are relative to this view's top-left corner, which is the frame
            // child.layout expects in onLayout.
            lp.x = left;
            lp.y = top;
            left = left + child.getMeasuredWidth() + horizontalSpacing;

            // A row is as tall as its tallest child.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            lineBreak = lp.breakLine;
        }
        // Closes the last row. With no children, the target width is just the right padding, and
        // the target height is the top plus the bottom padding.
        if (childCount != 0) {
            top += lineHeight;
            maxWidth = Math.max(maxWidth, left - horizontalSpacing);
        }

        // maxWidth already includes the left padding. resolveSize uses the spec size under EXACTLY
        // and caps the target at that size under AT_MOST.
        int targetWidth = maxWidth + getPaddingRight();
        int targetHeight = top + getPaddingBottom();
        setMeasuredDimension(resolveSize(targetWidth, widthMeasureSpec),
                resolveSize(targetHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r and b bounds are ignored; each child goes exactly where onMeasure placed it,
        // at its measured size.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Any other params type is rebuilt by generateLayoutParams(p), which keeps only width and
        // height.
        return p instanceof LayoutParams;
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Defaults to wrap_content in both directions, inheriting the layout's gap and with no
        // forced break.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(getContext());
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * x and y are written by onMeasure as outputs, while horizontalSpacing and breakLine are read
     * as inputs.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;
        /**
         * -1 means use the layout's default gap; any value of 0 or more, including 0, overrides
         * it.
         */
        public int horizontalSpacing = -1;
        public boolean breakLine = false;

        public LayoutParams(int w, int h) {
            super(w, h);
        }
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.tutor_FbFlowLayout_LayoutParams);
                // The -1 default keeps the layout-wide gap when the attribute is absent.
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.tutor_FbFlowLayout_LayoutParams_tutor_layout_horizontal_spacing, -1);
                breakLine = a.getBoolean(R.styleable.tutor_FbFlowLayout_LayoutParams_tutor_layout_break_line, false);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

}
