/*
 * RelativeLayout base with the init-then-applyTheme construction sequence, view-lookup helpers and
 * optional AspectRatio remeasuring as in the linear container. It adds an initAttrs hook: when
 * built from XML, init sets the initAttrs flag and calls initAttrs with the container's own
 * attributes. When built without attributes, generateLayoutParams calls initAttrs instead, with
 * the attribute set of each XML child as that child's params are made.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;
import com.vallenix.android.common.ui.AspectRatio;

public class FbRelativeLayout extends RelativeLayout implements IThemable {

    public FbRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    public FbRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    public FbRelativeLayout(Context context) {
        super(context);
        init(context, LayoutInflater.from(context), null);
        applyTheme();
    }

    /*
     * initialise.
     */
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {

        // A null set, as from the one-argument constructor, leaves the flag false, which routes
        // initAttrs calls through generateLayoutParams.
        if (null != attrs) {
            initAttrs = true;
            initAttrs(attrs);
        }
    }

    /**
     * Its initializer runs after the superclass constructor but before init in the constructor
     * body, so a true set by init is kept.
     */
    private boolean initAttrs = false;

    /*
     * override this method to init attrs when using xml.
     */
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {

        // The flag is never set here, so for a container made in code initAttrs runs once for each
        // child inflated into it, each time with that child's attributes.
        if (!initAttrs) initAttrs(attrs);
        return super.generateLayoutParams(attrs);
    }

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
     * A missing id returns null and a view of another type throws ClassCastException, so the
     * setText helpers fail on either.
     */
    protected TextView textView(int resId) {
        return (TextView) findViewById(resId);
    }

    /**
     * Only stores the ratio; null turns the second measure pass off.
     */
    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }

    private AspectRatio ratio;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Normal measure first so measured sizes exist, then again with the ratio's specs, index 0
        // for width and 1 for height.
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
