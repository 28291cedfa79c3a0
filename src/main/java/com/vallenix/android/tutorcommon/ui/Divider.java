/*
 * A plain View that draws a divider line: each constructor applies the divider color as its
 * background through the theme plugin, and isThemeEnable follows the context-wide theme setting.
 * applyTheme and getThemePlugin both use the plugin singleton.
 */
package com.vallenix.android.tutorcommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;

/**
 * 分割线
 */
public class Divider extends View implements IThemable {

    public Divider(Context context) {
        super(context);
        init();
    }

    public Divider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Divider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Themed during construction so the divider has its color before first draw.
        applyTheme();
    }

    @Override
    public void applyTheme() {
        ThemePlugin.getInstance().applyBackgroundColor(this, R.color.tutor_divider);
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
