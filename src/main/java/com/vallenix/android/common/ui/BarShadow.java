/*
 * A plain View whose background is set through the theme plugin from the shadow_bar color
 * resource. Theming follows only the context-wide ThemeUtils switch.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.R;
import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;

public class BarShadow extends View implements IThemable {
    public BarShadow(Context context) {
        super(context);
        // Each constructor applies the theme once, after super, and applyTheme can be called again
        // later to refresh the background.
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

    @Override
    public void applyTheme() {
        getThemePlugin().applyBackgroundDrawable(this, R.color.shadow_bar);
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
