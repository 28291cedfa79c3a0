/*
 * A View painted with the divider color through the theme plugin. Each constructor calls init,
 * which applies the theme once, and applyTheme can repaint it later. Theming follows only the
 * context-wide ThemeUtils switch.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.R;
import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;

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
        applyTheme();
    }

    @Override
    public void applyTheme() {
        // Sets a background color here, not a background drawable as BarShadow does.
        ThemePlugin.getInstance().applyBackgroundColor(this, R.color.divider);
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
