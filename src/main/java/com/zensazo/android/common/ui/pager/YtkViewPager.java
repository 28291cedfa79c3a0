/*
 * A ViewPager whose swiping can be switched off and whose size can be forced to an aspect ratio.
 * While paging is disabled, both touch hooks return false, so the pager neither intercepts nor
 * consumes gestures. Measuring runs the normal pass first and, when a ratio is set, runs a second
 * pass with the specs the ratio returns.
 */
package com.zensazo.android.common.ui.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zensazo.android.common.app.util.LogUtil;
import com.zensazo.android.common.layout.AspectRatio;

public class YtkViewPager extends ViewPager
{
    private AspectRatio aspectRatio;
    private boolean pagingEnabled = true;

    public YtkViewPager(Context context)
    {
        super(context);
    }

    public YtkViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setRatio(AspectRatio aspectRatio)
    {
        this.aspectRatio = aspectRatio;
    }

    public void setPagingEnabled(boolean enabled)
    {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // An exception thrown by the pager's own interception is logged and swallowed, and false
        // is returned, so the event still goes on to the children.
        if (this.pagingEnabled)
        {
            try
            {
                return super.onInterceptTouchEvent(event);
            }
            catch (Exception e)
            {
                LogUtil.error(this, "", e);
            }
            return false;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (this.pagingEnabled)
        {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Re-measure with specs adjusted to the configured aspect ratio
        if (aspectRatio != null)
        {
            // The ratio is given this view after the first pass has set a measured size; element 0
            // of its result is used as the width spec and element 1 as the height spec.
            int[] wh = aspectRatio.measureSpecs(this);
            super.onMeasure(wh[0], wh[1]);
        }
    }
}
