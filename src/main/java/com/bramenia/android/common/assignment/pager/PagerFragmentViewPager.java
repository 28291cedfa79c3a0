/*
 * Outer ViewPager that lets nested ViewPagers take horizontal swipes until they reach their first
 * or last page. It blocks those inner pagers while a visible TransparentProgressView is met
 * earlier in the same view walk. On each move, onInterceptTouchEvent calls canScroll on itself
 * with the drag distance. ViewPager's canScroll walks the children under the touch point, so this
 * override sees each of them in turn. progressVisible is reset at the root and set when a visible
 * progress view is met. Exceptions from the superclass interception are logged and count as not
 * intercepting.
 */
package com.bramenia.android.common.assignment.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.progress.ui.TransparentProgressView;

public class PagerFragmentViewPager extends ViewPager {
    private float touchStartX;
    private boolean progressVisible;

    public PagerFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerFragmentViewPager(Context context) {
        super(context);
    }

    /**
     * The order of the walk matters. The call with v == this clears the flag, so a progress view
     * seen in an earlier gesture does not linger. A progress view blocks only inner pagers visited
     * after it.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean canScroll = false;
        if (v == this) {
            progressVisible = false;
        } else if (v instanceof TransparentProgressView) {
            if (v.getVisibility() == View.VISIBLE) {
                progressVisible = true;
            }
        } else if (v instanceof ViewPager) {
            if (progressVisible) {
                return false;
            }
            ViewPager viewPager = (ViewPager) v;
            // An inner pager with no adapter never claims the swipe.
            if (viewPager.getAdapter() == null) {
                return false;
            }
            int inner = viewPager.getCurrentItem();
            int count = viewPager.getAdapter().getCount();
            // At an edge the inner pager gives up the gesture. For example, with count 3, current
            // item 2 and dx -20, it returns false so the outer pager moves. Item 0 with a positive
            // dx does the same.
            if ((inner == count - 1 && dx < 0) || (inner == 0 && dx > 0)) {
                Logger.debug(this);
                return false;
            }
            Logger.debug(this);
            return true;
        }
        canScroll = super.canScroll(v, checkV, dx, x, y);
        return canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float distanceX = event.getX() - touchStartX;
            int scrollX = (int) event.getX();
            int scrollY = (int) event.getY();
            // checkV is false, so the root itself is not tested, only its descendants. True means
            // some inner pager can still move, so the outer pager leaves the move to its children.
            if (canScroll(this, false, (int) distanceX, scrollX, scrollY)) {
                return false;
            }
        }
        boolean result = false;
        try {
            // Any exception from the superclass is logged and result stays false, so the event
            // goes on to the children.
            result = super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        return result;
    }
}
