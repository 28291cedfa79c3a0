/*
 * Shows a divider by having the shared ThemePlugin set its background drawable. Each constructor
 * calls init, which applies the theme once during construction. isNightMode reads the mode from
 * the view's context through ThemeUtils.
 */
package com.zensazo.android.common.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ui.NightModeAware;
import com.zensazo.android.common.ui.R;

public class Divider extends View
        implements NightModeAware, ThemeAware {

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

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public final boolean isNightMode() {
        return ThemeUtils.isNightMode(getContext());
    }

    @Override
    public final void applyTheme() {
        // Calling this again repeats the same plugin call with the same drawable. The view keeps
        // no state of its own, so it can be re-applied at any time.
        getThemePlugin().setBackgroundRes(this, R.drawable.ytkui_bg_divider);
    }

}
