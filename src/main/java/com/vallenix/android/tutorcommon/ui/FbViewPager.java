/*
 * A ViewPager whose swiping can be turned off and whose size can be forced to an aspect ratio.
 * With paging disabled, it neither intercepts nor consumes touches.
 */
package com.vallenix.android.tutorcommon.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 定制的ViewPager.
 */
public class FbViewPager extends ViewPager {
    private boolean isPagingEnabled = true;
    private AspectRatio ratio;

    public FbViewPager(Context context) {
        super(context);
        init(context, null);
    }

    public FbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Empty hook called from both constructors; attrs is null when the pager is built in code.
     */
    protected void init(Context context, AttributeSet attrs) {
    }

    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }

    public void setPagingEnabled(boolean isPagingEnabled) {
        this.isPagingEnabled = isPagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        if (this.isPagingEnabled) {
            // Exceptions thrown by the default intercept handling are swallowed and treated as no
            // interception.
            try {
                intercept = super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                // ignore errors from the default touch handling
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled leaves the touch unconsumed.
        return this.isPagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures normally; with a ratio set, a second pass uses the specs from
        // the ratio and replaces that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ratio != null) {
            int[] spec = ratio.makeMeasureSpec(this);
            super.onMeasure(spec[0], spec[1]);
        }
    }
}
