/*
 * Horizontal pager that shares swipes with the zoomable image on the current page. Each touch is
 * turned into a delta from the touch-down point, and the current TouchImageView is looked up
 * through the hosting GalleryActivity. The pager only handles the event when there is no image,
 * the image is idle, or the image is at the left or right edge the finger moves away from.
 * Otherwise it returns false so the image can pan. onTouchEvent and onInterceptTouchEvent apply
 * the same rules and share startPoint.
 */
package com.zensazo.android.common.imgactivity.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zensazo.android.common.imgactivity.adapter.ImagePage;
import com.zensazo.android.common.imgactivity.activity.GalleryActivity;

/**
 * Handle touch event to some think of what swipe direction it should respond to.
 */
public class GalleryViewPager extends ViewPager {
    /**
     * Touch-down position, set on ACTION_DOWN by computeTouchDelta and used as the origin of later
     * deltas.
     */
    PointF startPoint;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null for ACTION_DOWN and any other non-move action. On MOVE or UP it returns [dx,
     * dy] measured from the down point. For example, down at (300, 400) and move to (250, 410)
     * gives [-50, 10].
     */
    private float[] computeTouchDelta(MotionEvent event) {
        float[] dxy = null;
        int action = (event.getAction() & MotionEvent.ACTION_MASK);;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startPoint = new PointF(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                PointF currentPoint = new PointF(event.getX(0), event.getY(0));
                dxy = new float[] {
                        currentPoint.x - startPoint.x, currentPoint.y - startPoint.y
                };
                break;
            }
            default:
                break;
        }
        return dxy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        // ACTION_UP is passed to the pager here, before and whatever the decision below.
        int action = (event.getAction() & MotionEvent.ACTION_MASK);;
        switch (action) {
            case MotionEvent.ACTION_UP:
                super.onTouchEvent(event);
                break;
            default:
                break;
        }
        float[] dxy = computeTouchDelta(event);

        // The pager gets the event when there is no image or the image is idle. It also gets it
        // when the image is at an edge and the finger moves away from that edge, or when there is
        // no delta and the image is at either edge. Otherwise false is returned without calling
        // ViewPager.
        final TouchImageView touchImageView = getCurrentImageView();
        if (touchImageView == null) {
            ret = super.onTouchEvent(event);
        } else if (touchImageView.isIdle()) {
            ret = super.onTouchEvent(event);
        } else if (dxy != null && touchImageView.atRightEdge && dxy[0] < 0) {
            ret = super.onTouchEvent(event);
        } else if (dxy != null && touchImageView.atLeftEdge && dxy[0] > 0) {
            ret = super.onTouchEvent(event);
        } else if (dxy == null && (touchImageView.atLeftEdge || touchImageView.atRightEdge)) {
            ret = super.onTouchEvent(event);
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean ret;
        int action = (event.getAction() & MotionEvent.ACTION_MASK);;
        switch (action) {
            case MotionEvent.ACTION_UP:
                super.onInterceptTouchEvent(event);
                break;
            default:
                break;
        }
        float[] dxy = computeTouchDelta(event);

        // Same rules as onTouchEvent. Returning false leaves the gesture with the child image
        // view.
        final TouchImageView touchImageView = getCurrentImageView();
        if (touchImageView == null) {
            ret = super.onInterceptTouchEvent(event);
        } else if (touchImageView.isIdle()) {
            ret = super.onInterceptTouchEvent(event);
        } else if (dxy != null && touchImageView.atRightEdge && dxy[0] < 0) {
            ret = super.onInterceptTouchEvent(event);
        } else if (dxy != null && touchImageView.atLeftEdge && dxy[0] > 0) {
            ret = super.onInterceptTouchEvent(event);
        } else if (dxy == null && (touchImageView.atLeftEdge || touchImageView.atRightEdge)) {
            ret = super.onInterceptTouchEvent(event);
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Assumes the context is a GalleryActivity. instantiateItem for the current index returns that
     * page's object. While the page's loading view is visible the result is null, so the pager
     * behaves as if there were no image.
     */
    private TouchImageView getCurrentImageView() {
        final GalleryActivity activity = (GalleryActivity) getContext();
        ImagePage page = (ImagePage) (activity.pagerAdapter.instantiateItem(activity.viewPager,
                activity.viewPager.getCurrentItem()));
        return page == null ? null
                : (page.loadingView.getVisibility() == View.VISIBLE ? null : page.touchImageView);

    }
}
