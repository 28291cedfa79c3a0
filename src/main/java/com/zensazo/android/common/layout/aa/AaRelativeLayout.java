/*
 * RelativeLayout variant whose empty final init skips inflateAttrs and the initial onThemeChanged,
 * so hasAttrs stays false unless inflateAttrs is called later; aspect-ratio measuring and theme
 * queries are inherited.
 */
package com.zensazo.android.common.layout.aa;

import android.content.Context;
import android.util.AttributeSet;

import com.zensazo.android.common.layout.YtkRelativeLayout;

public class AaRelativeLayout extends YtkRelativeLayout {

    public AaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AaRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {}

}
