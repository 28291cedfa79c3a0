/*
 * A FrameLayout base for themed views. Each constructor runs the initAttrs hook, passing a
 * LayoutInflater and the XML attributes or null, and then runs applyTheme. Night mode is read from
 * the context through ThemeUtil.
 */
package com.vallenix.tutor.legacy.common.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;

public class FbFrameLayout extends FrameLayout implements ThemeAware
{
    public FbFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both hooks run from this constructor, so a subclass override runs before that subclass's
        // field initializers and sees those fields at their default values.
        initAttrs(context, inflater, attrs);
        applyTheme();
    }

    public FbFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        initAttrs(context, inflater, attrs);
        applyTheme();
    }

    public FbFrameLayout(Context context)
    {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Here attrs is null, so initAttrs overrides must handle a missing attribute set.
        initAttrs(context, inflater, null);
        applyTheme();
    }

    public ThemePlugin getThemePlugin()
    {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isNightTheme()
    {
        return ThemeUtil.isNightTheme(getContext());
    }

    @Override
    public void applyTheme()
    {
        // do nothing by default
    }

    protected void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        // Empty function for you to implement if needed, just like onCreate() in Activity
    }
}
