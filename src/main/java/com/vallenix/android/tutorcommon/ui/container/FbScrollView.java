/*
 * A ScrollView whose constructors each run init and then applyTheme, both empty hooks that a
 * subclass can override. The theme queries delegate to ThemeUtils and ThemePlugin.
 */
package com.vallenix.android.tutorcommon.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;

public class FbScrollView extends ScrollView implements IThemable {

    /**
     * A subclass override of init or applyTheme runs here, before that subclass's own field
     * initializers.
     */
    public FbScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, LayoutInflater.from(context), attrs);

        this.applyTheme();
    }

    public FbScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, LayoutInflater.from(context), attrs);

        this.applyTheme();
    }

    public FbScrollView(Context context) {
        super(context);
        this.init(context, LayoutInflater.from(context), null);

        this.applyTheme();
    }

    /**
     * attrs is null when the one-argument constructor is used.
     */
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    @Override
    public boolean isThemeEnable() {
        // Uses this view's Context, so the result follows whatever ThemeUtils reports for that
        // context.
        return ThemeUtils.isThemeEnable(this.getContext());
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
