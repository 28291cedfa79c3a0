/*
 * A ViewGroup that places children left to right and wraps them onto new rows. onMeasure decides
 * each child's row and stores its top-left position in the child's LayoutParams; onLayout only
 * reads those positions back, so it depends on a prior measure pass. A child can set its own
 * spacing or force the next child onto a new row.
 */
package com.vallenix.tutor.legacy.common.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.bramenia.android.tutor.legacy.R;

public class FbFlowLayout extends ViewGroup implements ThemeAware
{
    /**
     * In these per-child params, a horizontalSpacing of -1 means the layout's value is used. posX
     * and posY are written by onMeasure, not read from XML.
     */
    public static class LayoutParams extends android.view.ViewGroup.LayoutParams
    {
        public int horizontalSpacing = -1;
        public boolean breakLine = false;
        public int posX;
        public int posY;

        public LayoutParams(int width, int height)
        {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);

            // Reads the child's own spacing and break flag from XML. The typed array is recycled
            // even if a read throws.
            TypedArray attrsArray = context.obtainStyledAttributes(attrs,
                    R.styleable.tutor_legacy_FbFlowLayout_LayoutParams);
            try
            {
                horizontalSpacing = attrsArray.getDimensionPixelSize(
                        R.styleable.tutor_legacy_FbFlowLayout_LayoutParams_tutor_layout_horizontal_spacing, -1);
                breakLine = attrsArray.getBoolean(
                        R.styleable.tutor_legacy_FbFlowLayout_LayoutParams_tutor_layout_break_line, false);
            }
            finally
            {
                attrsArray.recycle();
            }
        }
    }

    private int horizontalSpacing;
    private int verticalSpacing;

    public FbFlowLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, attrs);
    }

    public FbFlowLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, attrs);
    }

    public FbFlowLayout(Context context)
    {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, null);
    }

    protected void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        if (attrs != null)
        {
            // Attributes that are left out default to 0 pixels. The setters change these values
            // later but do not request a new layout.
            TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.tutor_legacy_FbFlowLayout);
            try
            {
                horizontalSpacing = attrsArray.getDimensionPixelSize(
                        R.styleable.tutor_legacy_FbFlowLayout_tutor_horizontal_spacing, 0);
                verticalSpacing = attrsArray.getDimensionPixelSize(
                        R.styleable.tutor_legacy_FbFlowLayout_tutor_vertical_spacing, 0);
            }
            finally
            {
                attrsArray.recycle();
            }
        }
    }

    public void setHorizontalSpacing(int value)
    {
        horizontalSpacing = value;
    }

    public void setVerticalSpacing(int value)
    {
        verticalSpacing = value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Right padding is taken off the available width up front. Example: size 300, right
        // padding 10, left padding 10, spacing 8 and 100-pixel children. The first two start at x
        // 10 and 118; the third needs 226 + 100 > 290, so it wraps to x 10.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit to wrap at, so all children stay on one row
        // and break flags are ignored.
        boolean growHeight = (widthMode != MeasureSpec.UNSPECIFIED);

        int width = 0;
        int height = getPaddingTop();
        int currentWidth = getPaddingLeft();
        int currentHeight = 0;
        boolean breakLine = false;
        int spacing = 0;
        final int childCount = getChildCount();
        for (int index = 0; index < childCount; index++)
        {
            View child = getChildAt(index);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // A child's own spacing of 0 or more overrides the layout value. It is the gap after
            // this child.
            spacing = horizontalSpacing;
            if (layoutParams.horizontalSpacing >= 0)
            {
                spacing = layoutParams.horizontalSpacing;
            }

            // breakLine still holds the previous child's flag, so a flag pushes the next child
            // onto a new row, not the child that carries it.
            if (growHeight && (breakLine || currentWidth + child.getMeasuredWidth() > widthSize))
            {
                // It's time to break the line.
                height += currentHeight + verticalSpacing;
                // Takes the current spacing value off the finished row's running width; in the
                // example, the row ends at 226 and counts as 218 wide.
                width = Math.max(width, currentWidth - spacing);
                currentWidth = getPaddingLeft();
                currentHeight = 0;
            }

            layoutParams.posX = currentWidth;
            layoutParams.posY = height;
            currentWidth += child.getMeasuredWidth() + spacing;
            currentHeight = Math.max(currentHeight, child.getMeasuredHeight());
            breakLine = layoutParams.breakLine;
        }
        // With no children, the size is padding only. Otherwise the last row's height and width
        // are added here, since no break follows that row.
        if (childCount != 0)
        {
            height += currentHeight;
            width = Math.max(width, currentWidth - spacing);
        }

        width += getPaddingRight();
        height += getPaddingBottom();

        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        final int childCount = getChildCount();
        for (int index = 0; index < childCount; index++)
        {
            View child = getChildAt(index);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // Positions come straight from onMeasure, in this layout's own coordinates, using the
            // child's measured size.
            child.layout(layoutParams.posX, layoutParams.posY, layoutParams.posX + child.getMeasuredWidth(), layoutParams.posY + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p)
    {
        // Params of any other type are rejected here and rebuilt by generateLayoutParams(p), which
        // keeps only width and height. This makes the cast in onMeasure and onLayout hold, and
        // such children use the layout spacing with no break.
        return p instanceof LayoutParams;
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p)
    {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }

    public ThemePlugin getThemePlugin()
    {
        return ThemePlugin.getInstance();
    }

    @Override
    public final void applyTheme()
    {
        // do nothing by default
    }

    @Override
    public final boolean isNightTheme()
    {
        return ThemeUtil.isNightTheme(getContext());
    }

}
