/*
 * A LinearLayout base whose constructors each run initAttrs and then applyTheme as hooks for
 * subclasses. Its size can be locked to an AspectRatio: onMeasure measures normally, then measures
 * again with specs derived from that first result.
 */
package com.vallenix.tutor.legacy.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;

public class FbLinearLayout extends LinearLayout implements ThemeAware
{
    private AspectRatio ratio;

    public FbLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, attrs);
        applyTheme();
    }

    public FbLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, attrs);
        applyTheme();
    }

    public FbLinearLayout(Context context)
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
        // Empty function for you to implement if needed, just like onCreate() in Activity
    }

    @Override
    public void applyTheme()
    {
        // Empty function for you to implement if needed
    }

    protected final TextView findTextViewById(int id)
    {
        // Returns null when no view has the id, and throws ClassCastException when the view found
        // is not a TextView.
        return (TextView) findViewById(id);
    }

    public void setRatio(AspectRatio ratio)
    {
        // The ratio is only read in onMeasure, so it applies from the next measure pass. Null
        // turns it off.
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // This first pass sets the measured width and height that AspectRatio reads. The second
        // pass replaces them with the derived exact sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ratio != null)
        {
            int[] measureSpecs = ratio.getMeasureSpecs(this);
            super.onMeasure(measureSpecs[0], measureSpecs[1]);
        }
    }
}
