/*
 * FrameLayout base with a shared construction sequence and small view-lookup helpers. Every
 * constructor calls init with the context, an inflater built from that context and the attribute
 * set, null when created in code, and then applyTheme. Both are empty here, so subclasses put
 * their setup in overrides, and the theme queries go to ThemeUtils and ThemePlugin.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;

public class FbFrameLayout extends FrameLayout implements IThemable {

    /**
     * A subclass's init or applyTheme override runs inside these constructors, before that
     * subclass's own field initializers have run.
     */
    public FbFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    public FbFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    public FbFrameLayout(Context context) {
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
     * value goes to TextView.setText(int), so it is taken as a string resource id, not shown as a
     * number.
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
     * Casts whatever findViewById returns: a view at that id that is not a TextView throws
     * ClassCastException, and a missing id gives null, which makes the setText helpers throw
     * NullPointerException.
     */
    protected TextView textView(int resId) {
        return (TextView) findViewById(resId);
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
