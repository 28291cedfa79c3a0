/*
 * RelativeLayout base with the same construction flow as the linear variant: init hands the
 * attributes to inflateAttrs, which records whether any were given, then calls onThemeChanged
 * once. A set AspectRatio makes onMeasure re-measure to exact derived sizes, and theme queries go
 * to ThemeUtils and the ThemePlugin singleton.
 */
package com.zensazo.android.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zensazo.android.common.ui.NightModeAware;
import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;

public class YtkRelativeLayout extends RelativeLayout implements NightModeAware, ThemeAware {
    private AspectRatio ratio;
    /**
     * Its initializer runs before the constructor body calls init, so a true value set there is
     * kept.
     */
    private boolean hasAttrs = false;

    public YtkRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public YtkRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YtkRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflateAttrs(inflater, attrs);
        onThemeChanged();
    }

    /**
     * Public and called during construction, before subclass fields are initialized.
     */
    public void inflateAttrs(LayoutInflater inflater, AttributeSet attrs) {
        if (attrs != null) {
            hasAttrs = true;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measureSpecs reads the size from the first pass, so the plain super.onMeasure must come
        // first; the second pass replaces it with exact specs.
        if (ratio != null) {
            int[] specs = ratio.measureSpecs(this);
            super.onMeasure(specs[0], specs[1]);
        }
    }

    @Override
    public final boolean isNightMode() {
        return ThemeUtils.isNightMode(getContext());
    }

    @Override
    public void onThemeChanged() {
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
