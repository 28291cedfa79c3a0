/*
 * LinearLayout variant that replaces init with an empty final method, so construction skips
 * onInflate and the initial onThemeChanged call; aspect-ratio measuring and theme queries are
 * inherited unchanged.
 */
package com.zensazo.android.common.layout.aa;

import android.content.Context;
import android.util.AttributeSet;

import com.zensazo.android.common.layout.YtkLinearLayout;

public class AaLinearLayout extends YtkLinearLayout {

    public AaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AaLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {}

}
