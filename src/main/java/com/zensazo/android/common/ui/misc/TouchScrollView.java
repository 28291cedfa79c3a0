package com.zensazo.android.common.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchScrollView extends ScrollView {

    private InterceptChecker interceptor;

    public TouchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The checker is never assigned in this class, so without one the default intercept
        // behaviour is used. When the checker says intercept is
        // disabled, touches go to the children and this view does not scroll.
        if (interceptor != null && interceptor.isInterceptDisabled()) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public abstract static class InterceptChecker {
        public abstract boolean isInterceptDisabled();
    }

}
