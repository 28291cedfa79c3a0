/*
 * Arranges visible children left to right and wraps them onto new lines. onMeasure works out each
 * child's position, stores it in that child's LayoutParams x and y, and sizes the container.
 * onLayout only places children at those stored positions, so it depends on a measure pass having
 * run first. Spacing comes from XML or the setters, and a child's LayoutParams can override its
 * own gap or force the next child onto a new line.
 */
package com.zensazo.android.common.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensazo.android.common.injector.Injectable;
import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.ui.NightModeAware;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ui.R;

public class YtkFlowLayout extends ViewGroup
        implements Injectable, NightModeAware, ThemeAware {

    private int verticalSpacing;
    private int horizontalSpacing;

    public YtkFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context);
        readAttributes(context, attrs);
    }

    public YtkFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context);
        readAttributes(context, attrs);
    }

    public YtkFlowLayout(Context context) {
        super(context);
        LayoutInflater.from(context);
        readAttributes(context, null);
    }

    /**
     * Without an AttributeSet both spacings stay 0 until a setter is called.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.YtkFlowLayout);
            try {
                horizontalSpacing = ta.getDimensionPixelSize(
                        R.styleable.YtkFlowLayout_ytkui_horizontal_spacing, 0);
                verticalSpacing = ta.getDimensionPixelSize(
                        R.styleable.YtkFlowLayout_ytkui_vertical_spacing, 0);
            } finally {
                ta.recycle();
            }
        } else {
            return;
        }
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the right edge a child may reach: the spec size minus the right padding.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Wrapping only happens when the width is bounded (EXACTLY or AT_MOST). Under UNSPECIFIED
        // all children stay on one line and breakLine is ignored.
        boolean flexible = (widthMode != MeasureSpec.UNSPECIFIED);

        int widthUsed = 0;
        int heightUsed = 0;
        int paddingX = getPaddingLeft();
        int paddingY = getPaddingTop();

        int childCount = getChildCount();
        int lineHeight = 0;
        int maxHorizontalSpace = 0;
        boolean lastBreakLine = false;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Holds the gap after the current child: the container spacing, unless the child sets
            // a non-negative value of its own.
            maxHorizontalSpace = horizontalSpacing;
            if (lp.horizontalSpacing >= 0) {
                maxHorizontalSpace = lp.horizontalSpacing;
            }

            // start a new line if the previous child asked for a break or this one does not fit
            if (flexible && (lastBreakLine || paddingX + child.getMeasuredWidth() > widthSize)) {
                // Example: widthSize is 100, left padding is 10, children are 40px wide and
                // spacing is 10. The first child sits at x 10 and the second at x 60, since 60 +
                // 40 is not over 100. The third would need 110 + 40, so it moves down by the line
                // height plus verticalSpacing, and widthUsed becomes 110 - 10 = 100.
                paddingY = paddingY + lineHeight + verticalSpacing;
                // The spacing subtracted here is the current child's. With uniform spacing it
                // equals the gap added after the line's last child.
                widthUsed = Math.max(widthUsed, paddingX - maxHorizontalSpace);
                paddingX = getPaddingLeft();
                lineHeight = 0;
            }
            lp.x = paddingX;
            lp.y = paddingY;
            paddingX += child.getMeasuredWidth() + maxHorizontalSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // The break flag takes effect on the following child, not on this one.
            lastBreakLine = lp.breakLine;
        }

        if (childCount != 0) {
            paddingY += lineHeight;
            widthUsed = Math.max(widthUsed, paddingX - maxHorizontalSpace);
        }

        widthUsed = widthUsed + getPaddingRight();
        heightUsed = paddingY + getPaddingBottom();
        // resolveSize returns the spec size under EXACTLY, caps the wanted size at it under
        // AT_MOST, and returns the wanted size under UNSPECIFIED.
        widthUsed = resolveSize(widthUsed, widthMeasureSpec);
        heightUsed = resolveSize(heightUsed, heightMeasureSpec);
        setMeasuredDimension(widthUsed, heightUsed);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The stored coordinates are already relative to this view, so the l, t, r and b
            // arguments are not needed.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y
                    + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes ViewGroup convert other params through generateLayoutParams when a
        // child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are copied, so such a child gets the container's spacing and no
        // forced break.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }

    @Override
    public final boolean isNightMode() {
        return ThemeUtils.isNightMode(getContext());
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public final void applyTheme() {

    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;
        /**
         * -1 means the container's spacing is used. 0 is a valid override because onMeasure checks
         * for >= 0.
         */
        public int horizontalSpacing = -1;
        public boolean breakLine = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray ta = c.obtainStyledAttributes(attrs,
                    R.styleable.YtkFlowLayout_LayoutParams);
            try {
                horizontalSpacing = ta.getDimensionPixelSize(
                        R.styleable.YtkFlowLayout_LayoutParams_ytkui_layout_horizontal_spacing,
                        -1);
                breakLine = ta.getBoolean(
                        R.styleable.YtkFlowLayout_LayoutParams_ytkui_layout_break_line,
                        false);
            } finally {
                ta.recycle();
            }
        }
    }

}
