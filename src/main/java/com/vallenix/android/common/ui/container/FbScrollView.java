/*
 * ScrollView base that runs init and then applyTheme from each constructor, both empty so
 * subclasses can override them, and reports theme state through ThemeUtils and ThemePlugin. Unlike
 * the other containers in this package, init is protected, so it can be overridden but not called
 * from outside the package or subclasses.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;

public class FbScrollView extends ScrollView implements IThemable {

    /**
     * init receives null attrs only from the one-argument constructor; the two XML constructors
     * pass the inflated attribute set.
     */
    public FbScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    public FbScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    public FbScrollView(Context context) {
        super(context);
        init(context, LayoutInflater.from(context), null);
        applyTheme();
    }

    /*
     * override this method to initialise.
     */
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {

    }

    @Override
    public void applyTheme() {

    }

    @Override
    public boolean isThemeEnable() {
        // Theme state is read from this view's context on each call, not cached.
        return ThemeUtils.isThemeEnable(this.getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
