/*
 * LinearLayout base whose constructors run init, which offers subclasses the onInflate hook and
 * then calls onThemeChanged once; if an AspectRatio is set, onMeasure forces the layout to that
 * ratio. Night-mode and theme lookups go to ThemeUtils and the ThemePlugin singleton.
 */
package com.zensazo.android.common.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zensazo.android.common.ui.NightModeAware;
import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;

public class YtkLinearLayout extends LinearLayout implements NightModeAware, ThemeAware {
    private AspectRatio ratio;

    @SuppressLint("NewApi")
    public YtkLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public YtkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YtkLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Runs inside the constructor, before subclass field initializers, so onInflate and
     * onThemeChanged overrides must not rely on those fields.
     */
    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        onInflate(context, inflater, attrs);
        onThemeChanged();
    }

    protected void onInflate(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Two passes: the first sets the measured size that measureSpecs reads, the second
        // re-measures with exact specs. Example: a first pass of width 300 with a width-based
        // ratio of 0.5 leads to a second pass of exactly 300 by 150.
        if (ratio != null) {
            int[] specs = ratio.measureSpecs(this);
            super.onMeasure(specs[0], specs[1]);
        }
    }

    @Override
    public void onThemeChanged() {
    }

    @Override
    public final boolean isNightMode() {
        return ThemeUtils.isNightMode(getContext());
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
