/*
 * FrameLayout variant that keeps the behavior of YtkFrameLayout except the construction hook,
 * which it replaces with an empty final init, so no inflater is obtained and subclasses cannot add
 * construction work there.
 */
package com.zensazo.android.common.layout.aa;

import android.content.Context;
import android.util.AttributeSet;

import com.zensazo.android.common.layout.YtkFrameLayout;

public class AaFrameLayout extends YtkFrameLayout {

    public AaFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AaFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context) {}

}
