/*
 * LinearLayout base with the same construction sequence as the frame container, init then
 * applyTheme, both empty for subclasses to override, plus view-lookup helpers. It can also hold an
 * AspectRatio: when one is set, onMeasure measures normally, then asks the ratio for new width and
 * height specs based on the measured view and measures again with them.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;
import com.vallenix.android.common.ui.AspectRatio;

public class FbLinearLayout extends LinearLayout implements IThemable {

    /**
     * Overrides of init or applyTheme run during construction, before the subclass's own field
     * initializers.
     */
    public FbLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    public FbLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    public FbLinearLayout(Context context) {
        super(context);
        init(context, LayoutInflater.from(context), null);
        applyTheme();
    }

    /*
     * override this method to initialise.
     */
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {

    }

    /**
     * An int value is treated by TextView as a string resource id.
     */
    protected void setText(int resId, int value) {
        textView(resId).setText(value);
    }

    protected void setText(int resId, String value) {
        textView(resId).setText(value);
    }

    protected EditText editText(int resId) {
        return (EditText) findViewById(resId);
    }

    /**
     * Public here, unlike the protected lookup helpers; a missing id returns null and a view of
     * another type throws ClassCastException.
     */
    public TextView textView(int resId) {
        return (TextView) findViewById(resId);
    }

    /**
     * Only stores the ratio; it applies from the next measure pass, and null turns the second pass
     * off.
     */
    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }

    private AspectRatio ratio;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass sets measured sizes before the ratio is consulted; the ratio's array
        // supplies the width spec at index 0 and the height spec at index 1 for the second pass,
        // whose result replaces the first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio != null) {
            int[] specs = ratio.makeMeasureSpec(this);
            super.onMeasure(specs[0], specs[1]);
        }
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(this.getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
