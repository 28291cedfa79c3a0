/*
 * FrameLayout base that routes every constructor through the overridable init hook and answers
 * theme queries: isNightMode asks ThemeUtils about the view's context and getThemePlugin returns
 * the shared ThemePlugin singleton.
 */
package com.zensazo.android.common.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zensazo.android.common.ui.NightModeAware;
import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;

public class YtkFrameLayout extends FrameLayout implements NightModeAware, ThemeAware {

    @SuppressLint("NewApi")
    public YtkFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public YtkFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YtkFrameLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called from the constructors, so an override runs before any subclass field initializers;
     * here it only obtains an inflater and discards it.
     */
    protected void init(Context context) {
        LayoutInflater.from(context);
    }

    @Override
    public final boolean isNightMode() {
        return ThemeUtils.isNightMode(getContext());
    }

    @Override
    public final void onThemeChanged() {
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
