/*
 * A plain View used as a divider. From every constructor it passes itself and the divider colour
 * resource to ThemePlugin.setAltBackground, and it reads night mode from the context through
 * ThemeUtil.
 */
package com.vallenix.tutor.legacy.common.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.bramenia.android.tutor.legacy.R;

public class Divider extends View implements ThemeAware
{
    public Divider(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initTheme();
    }

    public Divider(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initTheme();
    }

    public Divider(Context context)
    {
        super(context);
        initTheme();
    }

    private void initTheme()
    {
        applyTheme();
    }

    @Override
    public final void applyTheme()
    {
        // Being final, this cannot be overridden, so every subclass gets this background from its
        // constructor.
        ThemePlugin.getInstance().setAltBackground(this, R.color.tutor_legacy_divider);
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
}
