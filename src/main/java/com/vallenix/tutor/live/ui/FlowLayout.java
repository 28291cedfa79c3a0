package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.R;

/**
 * Layout which wraps child views like a paragraph of text.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Per-child layout information for layouts
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** Pixels to be wasted after this view before wrapping **/
        public int breakLineWidth = -1;
        /** View should break line before this view. */
        public boolean breakLine = false;
        /** Location of view within flow layout after measurement. **/
        public int left, top;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.live_FlowLayout_LayoutParams);
            try {
                // One attribute sets both: a dimension gives the width in pixels and breaks the
                // line, a boolean only sets breakLine.
                TypedValue value = a.peekValue(R.styleable.live_FlowLayout_LayoutParams_live_layout_break_line);
                if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
                    breakLineWidth = a
                            .getDimensionPixelSize(R.styleable.live_FlowLayout_LayoutParams_live_layout_break_line, -1);
                    breakLine = true;
                } else {
                    breakLine = a.getBoolean(R.styleable.live_FlowLayout_LayoutParams_live_layout_break_line, false);
                }
            } finally {
                a.recycle();
            }
        }
    }

    private int horizontalSpacing, verticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, LayoutInflater.from(context), attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, LayoutInflater.from(context), attrs);
    }

    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, LayoutInflater.from(context), null);
    }

    /**
     * Read any layout attributes
     */
    protected void readAttributes(Context context, LayoutInflater inflater, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.live_FlowLayout);
            try {
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.live_FlowLayout_live_horizontal_spacing, 0);
                verticalSpacing = a.getDimensionPixelSize(R.styleable.live_FlowLayout_live_vertical_spacing, 0);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Sets the space between children in line
     * 
     * @param pixels
     *            horizontal space in pixels
     */
    public void setHorizontalSpacing(int pixels) {
        horizontalSpacing = pixels;
    }

    /**
     * Sets the space between lines
     * 
     * @param pixels
     *            vertical space in pixels
     */
    public void setVerticalSpacing(int pixels) {
        verticalSpacing = pixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the right padding is taken off the available width. currentWidth starts at the left
        // padding, so the left side is covered there.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        // When the width is UNSPECIFIED nothing wraps, and all children stay on one line.
        boolean growHeight = (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);

        int width = 0;
        int height = getPaddingTop();

        int currentWidth = getPaddingLeft();

        int currentBreakWidth = 0;
        int currentLineHeight = 0;
        boolean needBreak = false;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // Children are measured with the parent's full specs, so padding is not subtracted
            // from their size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            LayoutParams params = (LayoutParams) child.getLayoutParams();

            // The gap after each child is horizontalSpacing, unless the child sets breakLineWidth
            // to 0 or more.
            currentBreakWidth = horizontalSpacing;
            if (params.breakLineWidth >= 0) {
                currentBreakWidth = params.breakLineWidth;
            }

            // Wraps when the previous child asked to break with breakLine, or when this child
            // would pass the right edge. The first child never wraps, so a single over-wide child
            // overflows.
            if (growHeight && (needBreak || (currentWidth + child.getMeasuredWidth() > widthSize))) {
                // past the edge of the measured width spec, or the line must
                // break, wrap to the next line
                width = Math.max(width, currentWidth - currentBreakWidth);
                currentWidth = getPaddingLeft();
                height += currentLineHeight + verticalSpacing;
                currentLineHeight = 0;
            }

            // set the location of the view within this flowlayout
            params.left = currentWidth;
            // Positions are stored here and only applied in onLayout, so onLayout depends on a
            // prior measure pass.
            params.top = height;

            currentWidth += currentBreakWidth + child.getMeasuredWidth();
            currentLineHeight = Math.max(currentLineHeight, child.getMeasuredHeight());
            // breakLine applies to the next child, which then starts a new line.
            needBreak = params.breakLine;
        }

        // With no children the height is just the padding and the width is just the right padding.
        if (childCount != 0) {
            // add the height of the last line
            height += currentLineHeight;
            width = Math.max(width, currentWidth - currentBreakWidth); //宽度取最长的一行的长度
        }

        width += getPaddingRight(); // padding on right
        height += getPaddingBottom(); // padding on bottom

        // resolveSize caps the computed size to an AT_MOST limit and uses an EXACTLY size as
        // given.
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Uses the left and top saved in onMeasure and ignores the l, t, r and b arguments.
            child.layout(params.left, params.top, params.left + child.getMeasuredWidth(), params.top
                    + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Needed because onMeasure and onLayout cast every child's params to
        // FlowLayout.LayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are copied, so breakLine and breakLineWidth fall back to their
        // defaults.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
