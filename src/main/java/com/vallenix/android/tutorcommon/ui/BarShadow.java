/*
 * A plain View that draws a bar shadow: each constructor sets its background through the theme
 * plugin from the shadow-bar color, so it is themed before first draw, and isThemeEnable follows
 * the context-wide theme setting.
 */
package com.vallenix.android.tutorcommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;

public class BarShadow extends View implements IThemable {
    public BarShadow(Context context) {
        super(context);
        applyTheme();
    }

    public BarShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    public BarShadow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTheme();
    }

    public void applyTheme() {
        // Called from the constructors and again whenever the theme plugin rethemes this view.
        getThemePlugin().applyBackgroundDrawable(this, R.color.tutor_shadow_bar);
    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
