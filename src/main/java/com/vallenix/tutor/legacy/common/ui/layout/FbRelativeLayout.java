/*
 * A RelativeLayout base that runs initAttrs and then applyTheme from each constructor. It forwards
 * attribute sets to a parseAttributes hook: at construction when attributes are given, or
 * otherwise from generateLayoutParams. It can also be held to an AspectRatio through a two-pass
 * onMeasure.
 */
package com.vallenix.tutor.legacy.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;

public class FbRelativeLayout extends RelativeLayout implements ThemeAware
{
    /**
     * True once parseAttributes has run for the layout's own attributes. While false,
     * generateLayoutParams passes child attribute sets to parseAttributes instead.
     */
    private boolean attrsLoaded = false;
    private AspectRatio ratio;

    public FbRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, attrs);
        applyTheme();
    }

    public FbRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, attrs);
        applyTheme();
    }

    public FbRelativeLayout(Context context)
    {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, null);
        applyTheme();
    }

    public ThemePlugin getThemePlugin()
    {
        return ThemePlugin.getInstance();
    }

    @Override
    public final boolean isNightTheme()
    {
        return ThemeUtil.isNightTheme(getContext());
    }

    protected void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        // Only the attribute-set constructors get here with non-null attrs; the one-argument
        // constructor leaves attrsLoaded false.
        if (attrs != null)
        {
            attrsLoaded = true;
            parseAttributes(attrs);
        }
    }

    protected void parseAttributes(AttributeSet attrs)
    {
        // Empty function for you to implement if needed, just like onCreate() in Activity
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        // Nothing here sets attrsLoaded, so for a layout built without attributes, parseAttributes
        // runs once for every child attribute set that is turned into layout params.
        if (!attrsLoaded)
        {
            parseAttributes(attrs);
        }
        return super.generateLayoutParams(attrs);
    }

    @Override
    public void applyTheme()
    {
        // do nothing by default
    }

    public void setRatio(AspectRatio ratio)
    {
        this.ratio = ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measures once so AspectRatio can read the measured size, then measures again with its
        // exact specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ratio != null)
        {
            int[] measureSpecs = ratio.getMeasureSpecs(this);
            super.onMeasure(measureSpecs[0], measureSpecs[1]);
        }
    }
}
