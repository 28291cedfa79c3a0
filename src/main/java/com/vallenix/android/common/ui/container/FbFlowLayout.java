/*
 * Arranges children left to right and wraps them onto new rows, like words in a paragraph.
 * onMeasure does all the placement work: it measures each child, decides its row, and stores the
 * child's top-left corner in that child's FbFlowLayout.LayoutParams. onLayout then only copies
 * those stored positions into child.layout, so a measure pass must come before each layout. The
 * gap between children comes from the container's fields, read from XML or set through the
 * setters, and a child can override it through its own LayoutParams.
 */
package com.vallenix.android.common.ui.container;

import com.vallenix.android.common.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;

public class FbFlowLayout extends ViewGroup implements IThemable {
    /**
     * Per-child settings read from the child's XML attributes, plus the position slots that
     * onMeasure fills for onLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * A negative value, the default -1, means the container's horizontal spacing is used after
         * this child; zero or more replaces it.
         */
        public int horizontalSpacing = -1;
        /**
         * Written by onMeasure and read by onLayout, in pixels relative to this container, so they
         * hold valid positions only after a measure pass.
         */
        public int x;
        public int y;
        /**
         * When true, the child after this one starts a new row, unless the width spec is
         * UNSPECIFIED.
         */
        public boolean breakLine = false;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            final TypedArray attributes = c.obtainStyledAttributes(attrs, R.styleable.FbFlowLayout_LayoutParams);
            try {
                // Missing attributes fall back to -1 and false, the same values the field
                // initializers give.
                horizontalSpacing = attributes.getDimensionPixelSize(R.styleable.FbFlowLayout_LayoutParams_tutor_layout_horizontal_spacing, -1);
                breakLine = attributes.getBoolean(R.styleable.FbFlowLayout_LayoutParams_tutor_layout_break_line, false);
            } finally {
                attributes.recycle();
            }
        }

        /**
         * Used for children added in code; horizontalSpacing stays -1 and breakLine false, so the
         * container's spacing applies.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private int mHorizontalSpacing;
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
     * Reads the container spacings from XML; with null attrs, as from the one-argument
     * constructor, both stay 0 until a setter is called.
     */
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        if (null != attrs) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FbFlowLayout);
            try {
                mHorizontalSpacing = attributes.getDimensionPixelSize(R.styleable.FbFlowLayout_tutor_horizontal_spacing, 0);
                mVerticalSpacing = attributes.getDimensionPixelSize(R.styleable.FbFlowLayout_tutor_vertical_spacing, 0);
            } finally {
                attributes.recycle();
            }
        }
    }

    /**
     * Only stores the value; it is used the next time onMeasure runs.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Right edge for children: the spec size less the right padding. Left padding is not
        // subtracted here because x itself starts at getPaddingLeft().
        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no edge to wrap against, so every child goes on one
        // row and breakLine flags are ignored.
        final boolean growHeight = widthMode != MeasureSpec.UNSPECIFIED;

        int maxWidth = 0;
        int x = getPaddingLeft();
        int y = getPaddingTop();

        int rowHeight = 0;
        int lineHorizontalSpacing = 0;
        boolean breakLine = false;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // Every child must carry FbFlowLayout.LayoutParams, or this cast throws;
            // checkLayoutParams and the generate methods keep that true.
            final FbFlowLayout.LayoutParams lp = (FbFlowLayout.LayoutParams) child.getLayoutParams();
            // Gap after this child: the container's value, unless the child sets its own
            // non-negative one.
            lineHorizontalSpacing = mHorizontalSpacing;
            if (lp.horizontalSpacing >= 0) {
                lineHorizontalSpacing = lp.horizontalSpacing;
            }
            // Wraps when the previous child asked for a break or this child would pass the right
            // edge. Example: available width 300, no padding, spacing 10, children 120 wide: the
            // first sits at x 0, the second at 130 because 130 + 120 = 250 fits, and the third
            // would end at 260 + 120 = 380, so it moves to x 0 on the next row.
            if (growHeight && (breakLine || x + child.getMeasuredWidth() > width))  {
                // Break line
                y += rowHeight + mVerticalSpacing;
                rowHeight = 0;

                // Row width is x less lineHorizontalSpacing, which by now holds the current
                // child's value; in the example 260 - 10 gives 250. The result includes the left
                // padding because x started from it.
                maxWidth = Math.max(maxWidth, x - lineHorizontalSpacing);
                x = getPaddingLeft();
            }
            lp.x = x;
            lp.y = y;
            x += child.getMeasuredWidth() + lineHorizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Saved for the next iteration, so a child's breakLine moves the child after it, not
            // the child itself.
            breakLine = lp.breakLine;
        }
        // Closes the last row, which no wrap has added; with no children the height is only the
        // top and bottom padding and the width only the right padding.
        if (count != 0) {
            y += rowHeight;
            maxWidth = Math.max(maxWidth, x - lineHorizontalSpacing);
        }
        final int desiredWidth = maxWidth + getPaddingRight();
        final int desiredHeight = y + getPaddingBottom();
        // resolveSize caps the desired size at an AT_MOST limit and takes the spec size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // l, t, r and b are not used: positions come only from the lp.x and lp.y that onMeasure
        // stored, which are already relative to this container and include padding.
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final FbFlowLayout.LayoutParams lp = (FbFlowLayout.LayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the casts in onMeasure and onLayout valid, since params that fail this check are
        // converted through generateLayoutParams before a child is added.
        return p instanceof FbFlowLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FbFlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copies only width and height; any other fields of p are dropped, and spacing and
        // breakLine take their defaults.
        return new FbFlowLayout.LayoutParams(p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used for children inflated from XML, so their tutor_layout_* attributes reach the
        // LayoutParams constructor.
        return new FbFlowLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public boolean isThemeEnable() {
        // Reads the theme setting from this view's context on each call.
        return ThemeUtils.isThemeEnable(this.getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
