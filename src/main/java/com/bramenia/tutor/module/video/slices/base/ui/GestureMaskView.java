/*
 * Turns touches on a full-screen overlay into seek and tap callbacks for a listener. ACTION_DOWN
 * records the start point, time and tap times. Moves become a scrub once isHorizontalSwipe accepts
 * them, and each scrub step reports the offset since down and the latest move, both as fractions
 * of the root view's width. ACTION_UP or ACTION_CANCEL ends a scrub with onSeekEnd. An up without
 * a scrub is resolved 350 ms later into a single or double tap from the stored tap times. The
 * constructors also inflate a layout into this view and keep its views in a WardViewHolder.
 */
package com.bramenia.tutor.module.video.slices.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.module.video.slices.base.R2;

/**
 * 全屏拖动快进手势监听
 */
public class GestureMaskView extends FrameLayout {
    /**
     * When false, touches go to the FrameLayout's default handling instead of the gesture logic.
     */
    private boolean enabled = true;

    /**
     * downPoint and downTime stay fixed from ACTION_DOWN; lastPoint follows each move, so their
     * difference is the total offset.
     */
    private Point2 downPoint = new Point2(0, 0);
    private Point2 lastPoint = new Point2(0, 0);
    private long downTime = 0;

    /**
     * 是否正在快转或快退
     */
    private boolean scrubbing = false;

    /**
     * The first down after a reset sets firstTapTime and each later down overwrites secondTapTime;
     * both are cleared by the delayed tap check or by endScrub.
     */
    private long firstTapTime = 0;
    private long secondTapTime = 0;
    private WardViewHolder wardHolder;

    private IGestureListener gestureListener;
    /**
     * swipeForward is the current scrub direction, null until the first nonzero move; swipeStartX
     * is where a reversal began, null when none is pending.
     */
    private Boolean swipeForward = null;
    private Float swipeStartX = null;

    /**
     * Replaces the holder that initViews built from the inflated layout.
     */
    public void setWardView(View wardView){
        wardHolder = new WardViewHolder(wardView);
    }

    public GestureMaskView(Context context) {
        super(context);
        initViews();
    }

    public GestureMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GestureMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private final void initViews() {
        Context context = getContext();
        // Passing this as the root attaches the inflated layout as a child of this view.
        inflate(context, R2.LayoutIds.tutor_video_base_view_replay_ward, this);
        wardHolder = new WardViewHolder(findViewById(R2.ViewIds.tutor_p_ward_wrapper));
    }


    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setGestureListener(IGestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Direction state is reset on each new gesture so it does not carry over from the
                // previous one.
                swipeForward = null;
                swipeStartX = null;
                downPoint.set(event.getX(), event.getY());
                downTime = event.getDownTime();
                lastPoint.set(event.getX(), event.getY());
                // Example: a down at 1000 ms sets firstTapTime, a down at 1200 ms sets
                // secondTapTime, and the delayed check sees 200 < 350 and reports a double tap.
                if (firstTapTime == 0) {
                    firstTapTime = event.getDownTime();
                } else {
                    secondTapTime = event.getDownTime();
                }
                if (gestureListener != null) {
                    gestureListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is measured from the previous move, not from the down point.
                float dx = event.getX() - lastPoint.x;
                lastPoint.set(event.getX(), event.getY());
                if (dx != 0) {
                    // The direction is taken from the first nonzero move and kept until a reversal
                    // is confirmed.
                    swipeForward = swipeForward != null ? swipeForward : dx > 0;
                    // Once a move counts as a horizontal swipe, scrubbing stays on until
                    // ACTION_UP or ACTION_CANCEL, even if later moves turn vertical.
                    scrubbing = scrubbing || isHorizontalSwipe(downPoint, lastPoint, downTime, event.getEventTime());
                    if (scrubbing) {
                        // XOR is true when this move goes against the current direction. The
                        // direction flips only after the reversal travels more than 8 px from
                        // where it began; smaller wobbles are not reported. Example: a forward
                        // scrub turns left at x 300, and at x 291 the 9 px gap flips it and
                        // reports.
                        if (swipeForward ^ dx > 0) {
                            swipeStartX = swipeStartX != null ? swipeStartX : lastPoint.x;
                            if (Math.abs(lastPoint.x - swipeStartX) > 8) {
                                swipeForward = dx > 0;
                                swipeStartX = null;
                                notifySeeking(dx);
                            }
                        } else {
                            notifySeeking(dx);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrubbing) {
                    endScrub();
                } else {
                    if (gestureListener != null) {
                        // Each up posts its own check; the first one to run fires a callback and
                        // clears both times, so a later check finds firstTapTime 0 and does
                        // nothing.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (secondTapTime != 0 && secondTapTime - firstTapTime < 350) {
                                    gestureListener.onDoubleTap();
                                } else {
                                    if (firstTapTime != 0) {
                                        gestureListener.onSingleTap();
                                    }
                                }
                                firstTapTime = 0;
                                secondTapTime = 0;
                            }
                        }, 350);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    endScrub();
                }
                break;
        }
        // Events are always consumed while enabled, so this view keeps receiving the rest of each
        // gesture.
        return true;
    }

    /**
     * A move counts when it goes more than 10 dp across, or the finger has been down over 1000 ms,
     * and the vertical offset is smaller than the horizontal one. Example: down (0,0), now (40,10)
     * with 10 dp = 30 px gives true.
     */
    private static boolean isHorizontalSwipe(Point2 down, Point2 cur, long downTime, long currentTime) {
        return ((Math.abs(down.x - cur.x) > ScreenUtils.dpToPx(10) || currentTime - downTime > 1000)
                && Math.abs(cur.y - down.y) < Math.abs(cur.x - down.x));
    }

    /**
     * Reports the seek's end and clears the tap times, so a later tap starts a new pair.
     */
    private void endScrub() {
        notifySeekEnd();
        scrubbing = false;
        firstTapTime = 0;
        secondTapTime = 0;
    }

    private void notifySeekEnd() {
        if (gestureListener != null) {
            // Reports the total horizontal offset from the down point.
            gestureListener.onSeekEnd(normalizeByRootWidth(lastPoint.x - downPoint.x));
        }
    }

    private void notifySeeking(float dx) {
        if (gestureListener != null) {
            gestureListener.onSeeking(normalizeByRootWidth(lastPoint.x - downPoint.x), normalizeByRootWidth(dx));
        }
    }

    /**
     * Divides by the root view's width and clamps to [-1, 1]. Example: width 1000, dx 250 gives
     * 0.25; dx -1500 gives -1.
     */
    private float normalizeByRootWidth(float dx) {
        float frac = dx / getRootView().getWidth();
        frac = frac > 1 ? 1 : frac < -1 ? -1 : frac;
        return frac;
    }

    private static class Point2 {
        float x;
        float y;

        Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        void set(float px, float py) {
            this.x = px;
            this.y = py;
        }
    }


    public interface IGestureListener {
        void onTouchDown();

        void onSeekEnd(float deltaFrac);

        /**
         * downDeltaFrac is the offset from the down point and currentDelta the latest move's dx,
         * both already normalized by the root width.
         */
        void onSeeking(float downDeltaFrac, float currentDelta);

        void onSingleTap();

        void onDoubleTap();
    }


    /**
     * 直播课的快进回退界面
     */
    private static final class WardViewHolder {
        public final View root;
        public final TextView startTimeText;
        public final TextView targetTimeText;
        public final View typeView;

        /**
         * All three child views are looked up under root, so root must not be null.
         */
        public WardViewHolder(View root) {
            this.root = root;
            startTimeText = (TextView) root.findViewById(R2.ViewIds.live_start_time);
            targetTimeText = (TextView) root.findViewById(R2.ViewIds.live_target_time);
            typeView = root.findViewById(R2.ViewIds.live_ward_type);
        }
    }

}
