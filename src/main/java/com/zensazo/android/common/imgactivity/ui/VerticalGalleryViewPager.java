/*
 * Vertical pager that only passes a touch to its paging logic when the current TouchImageView,
 * obtained from a delegate, cannot use it. That is the case when there is no image or it is idle.
 * It is also the case when the image is scrolled to the top or bottom edge and the finger moves
 * away from that edge. Otherwise both entry points return false without calling the pager. Pages
 * are drawn through a transformer that hides pages more than one position away.
 */
package com.zensazo.android.common.imgactivity.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handle touch event to some think of what swipe direction it should respond
 * to.
 */
public class VerticalGalleryViewPager extends VerticalViewPager {
    /**
     * Touch-down position, the origin of the deltas computed in shouldDispatchTouch.
     */
    PointF startPoint;
    private VerticalGalleryViewPagerDelegate delegate;

    public VerticalGalleryViewPager(Context context) {
        super(context);
        initPageTransformer();
    }

    public VerticalGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageTransformer();
    }

    private void initPageTransformer() {
        this.setPageTransformer(true, new DepthPageTransformer());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits: when shouldDispatchTouch is false the pager never sees the event.
        return shouldDispatchTouch(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return shouldDispatchTouch(event) && super.onInterceptTouchEvent(event);
    }

    private boolean shouldDispatchTouch(MotionEvent event) {
        boolean ret;
        int action = (event.getAction() & MotionEvent.ACTION_MASK);;
        // ACTION_UP always goes through, so the pager receives the end of every gesture.
        if (action == MotionEvent.ACTION_UP) {
            ret = true;
        } else {
            float[] dxy = null;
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

            final TouchImageView touchImageView = getCurrentImageView();
            if (touchImageView == null) {
                ret = true;
            } else if (touchImageView.isIdle()) {
                ret = true;
            } else if (dxy != null && touchImageView.isNearBottom()
                    && dxy[1] < 0) {
                ret = true;
            } else if (dxy != null && touchImageView.isNearTop()
                    && dxy[1] > 0) {
                ret = true;
            } else if (dxy == null
                    && (touchImageView.isNearBottom() || touchImageView
                            .isNearTop())) {
                ret = true;
            } else {
                ret = false;
            }

        }
        return ret;
    }

    /**
     * Returns null without a delegate, which lets every event through.
     */
    private TouchImageView getCurrentImageView() {
        if (this.delegate != null) {
            return this.delegate.getTouchImageView();
        } else {
            return null;
        }
    }

    public void setDelegate(VerticalGalleryViewPagerDelegate delegate) {
        this.delegate = delegate;
    }

    public static interface VerticalGalleryViewPagerDelegate {
        public TouchImageView getTouchImageView();
    }

    private final class DepthPageTransformer implements ViewPager.PageTransformer {

        private DepthPageTransformer() {}

        /**
         * Pages more than one position away are transparent. Within range, both branches shift the
         * page by -|position| pixels, at most one pixel up, at full opacity.
         */
        @Override
        public final void transformPage(View page, float position) {
            if (position < -1) {
                page.setAlpha(0);
            } else if (position <= 1) {
                if (position < 0) {
                    page.setTranslationY(position);
                } else {
                    page.setTranslationY(-position);
                }
                page.setAlpha(1);
            } else {
                page.setAlpha(0);
            }
        }
    }
}
