/*
 * Turns raw touches on an overlay into callbacks for touch down, single tap, double tap and
 * horizontal swipes, and shows a panel with two formatted times. onTouchEvent keeps the down
 * point, last point, click times, drag flag and swipe direction across the events of a gesture.
 * Taps are settled by a check posted 350 ms after an up, and swipe distances are sent as fractions
 * of the root view's width, clamped to -1 to 1.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.bramenia.android.common.util.ScreenUtils;

public class GestureMaskView extends FrameLayout {
    private static final int DOUBLE_CLICK_INTERVAL = 350;

    public interface IGestureListener {
        /**
         * 手指按下时触发。
         */
        void onTouchDown();

        /**
         * 单击
         */
        void onSingleTap();

        /**
         * 双击
         */
        void onDoubleTap();

        /**
         * 滑动中
         */
        void onSwipeMoving(float distance, float speed);

        /**
         * 滑动结束
         */
        void onSwipeEnded(float distance);
    }

    private static final class WardViews {
        public final View container;
        public final TextView startTimeView;
        public final TextView targetTimeView;
        public final View typeView;

        public WardViews(View container) {
            this.container = container;
            startTimeView = (TextView) container.findViewById(R.id.live_start_time);
            targetTimeView = (TextView) container.findViewById(R.id.live_target_time);
            typeView = container.findViewById(R.id.live_ward_type);
        }
    }

    private WardViews wardViews;
    private IGestureListener gestureListener;

    /**
     * 是否允许接收手势事件，默认为 enabled。
     */
    private boolean enabled = true;

    /**
     * 按下坐标
     */
    private TouchPoint downPoint = new TouchPoint(0, 0);

    /**
     * 最后一次触摸点
     */
    private TouchPoint lastPoint = new TouchPoint(0, 0);

    /**
     * 按下时间
     */
    private long downTime = 0;

    /**
     * 是否正在滑动中
     */
    private boolean dragging = false;

    /**
     * 判断双击
     */
    private long firstClickTime = 0l;
    /**
     * The first down after a reset fills firstClickTime, and each later down before the posted
     * check runs overwrites secondClickTime.
     */
    private long secondClickTime = 0l;

    /**
     * swipeToRight holds the current drag direction and is null until the first horizontal shift
     * of a gesture. swipeAnchorX is the x where a reversal began, and null when none is pending.
     */
    private Boolean swipeToRight = null;
    private Float swipeAnchorX = null;

    public GestureMaskView(Context context) {
        super(context);
        initWardViews();
    }

    public GestureMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWardViews();
    }

    public GestureMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWardViews();
    }

    public void setWardView(View wardView) {
        wardViews = new WardViews(wardView);
    }

    /**
     * Runs from every constructor, so wardViews is set before any public method is called.
     * setWardView can later point it at another panel while the inflated one stays a child.
     */
    private final void initWardViews() {
        inflate(getContext(), R.layout.live_view_replay_ward, this);
        wardViews = new WardViews(findViewById(R.id.live_ward_wrapper));
    }

    /**
     * This switches only gesture handling and leaves View's own enabled state alone; when off,
     * events go to FrameLayout's default handling.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGestureListener(IGestureListener l) {
        this.gestureListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!enabled) {
            return super.onTouchEvent(e);
        }
        // getAction is not masked, so secondary pointer events match no case and are ignored.
        // Returning true at the end keeps the rest of each gesture coming here.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                swipeToRight = null;
                swipeAnchorX = null;
                downPoint.set(e.getX(), e.getY());
                downTime = e.getDownTime();
                lastPoint.set(e.getX(), e.getY());
                if (firstClickTime == 0) {
                    firstClickTime = e.getDownTime();
                } else {
                    secondClickTime = e.getDownTime();
                }
                if (gestureListener != null) {
                    gestureListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Finishing a drag returns early, so no tap check is posted. The click times
                    // are cleared so a later tap starts a new pair.
                    endDrag();
                    return true;
                }

                if (gestureListener != null) {
                    // Example: two quick taps with downs 200 ms apart. The check posted by the
                    // first up finds 200 < 350, reports a double tap and clears both times, so the
                    // check posted by the second up finds firstClickTime 0 and reports nothing.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (secondClickTime != 0
                                    && secondClickTime - firstClickTime < DOUBLE_CLICK_INTERVAL) {
                                gestureListener.onDoubleTap();
                            } else if (firstClickTime != 0) {
                                gestureListener.onSingleTap();
                            }
                            firstClickTime = 0l;
                            secondClickTime = 0l;

                        }
                    }, DOUBLE_CLICK_INTERVAL);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float shift = e.getX() - lastPoint.posX;
                lastPoint.set(e.getX(), e.getY());
                if (shift != 0) {
                    swipeToRight = swipeToRight != null ? swipeToRight : shift > 0;
                    // Once a move is seen as horizontal, dragging stays true until ACTION_UP or
                    // ACTION_CANCEL.
                    dragging = dragging || isHorizontalSwipe(downPoint, lastPoint, downTime, e.getEventTime());
                    if (dragging) {
                        // Since > binds tighter than ^, the test is true when the shift agrees
                        // with swipeToRight.
                        if (!(swipeToRight ^ shift > 0)) {
                            notifyDragMoved(shift);
                        } else {
                            // direction changed, reset swipe anchor x
                            swipeAnchorX = swipeAnchorX != null ? swipeAnchorX : lastPoint.posX;
                            // tolerate fine-tune yet
                            if (Math.abs(lastPoint.posX - swipeAnchorX) > 8) {
                                swipeToRight = shift > 0;
                                swipeAnchorX = null;
                                notifyDragMoved(shift);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag();
                }
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * 判断是否为水平滑动
     */
    private static boolean isHorizontalSwipe(TouchPoint startPoint, TouchPoint endPoint, long startTime, long endTime) {
        // Needs more than 10 dp of total horizontal travel or over one second since the down, plus
        // more horizontal than vertical travel. For example, dx 40 and dy 10 pass once 10 dp is
        // under 40 px.
        return (Math.abs(startPoint.posX - endPoint.posX) > ScreenUtils.dpToPx(10.0F) || endTime - startTime > 1000)
                && Math.abs(endPoint.posY - startPoint.posY) < Math.abs(endPoint.posX - startPoint.posX);
    }

    /**
     * Reports the drag's end and clears the click times, so a later tap starts a new pair.
     */
    private void endDrag() {
        notifyDragEnded();
        dragging = false;
        firstClickTime = 0l;
        secondClickTime = 0l;
    }

    private void notifyDragEnded() {
        if (gestureListener != null) {
            gestureListener.onSwipeEnded(normalizeDistance(lastPoint.posX - downPoint.posX));
        }
    }

    private void notifyDragMoved(float offset) {
        if (gestureListener != null) {
            // The first value is the total offset from the down point and the second is the latest
            // shift, both normalized.
            gestureListener.onSwipeMoving(normalizeDistance(lastPoint.posX - downPoint.posX), normalizeDistance(offset));
        }
    }

    private float normalizeDistance(float distance) {
        // Example: a root width of 1080 turns a distance of 540 into 0.5 and 1500 into 1. A zero
        // width gives an infinity that clamps to 1 or -1, or NaN for a zero distance.
        int width = getRootView().getWidth();
        float tmp = distance / width;
        if (tmp > 1) {
            tmp = 1;
        } else if (tmp < -1) {
            tmp = -1;
        }
        return tmp;
    }

    public void updateWardTime(boolean back, long sourcePosition, long targetPosition) {
        final WardViews views = wardViews;
        if (views == null) {
            return;
        }
        views.container.setVisibility(View.VISIBLE);
        // live_start_time shows targetPosition and live_target_time shows sourcePosition; back
        // sets the selected state of the type view.
        views.startTimeView.setText(TimeUtils.formatShortDuration(targetPosition));
        views.targetTimeView.setText(TimeUtils.formatShortDuration(sourcePosition));
        views.typeView.setSelected(back);
    }

    public void hideWardView() {
        wardViews.container.setVisibility(View.GONE);
    }

    public static float calculateSpeed(final float speedRatio, final long totalLength) {
        if (totalLength <= 0) {
            return 0;
        }
        // Lengths of 30 minutes or more scale by ten minutes over the length, so 60 minutes gives
        // a sixth of speedRatio and 30 minutes a third. Shorter lengths give a quarter, and zero
        // or negative lengths give 0.
        if (totalLength >= 30 * 60 * 1000) {
            return speedRatio * (10 * 60 * 1000) / totalLength;
        } else {
            return speedRatio * 0.25f;
        }
    }

    private static class TouchPoint {
        float posX;
        float posY;

        TouchPoint(float x, float y) {
            posX = x;
            posY = y;
        }

        void set(float x, float y) {
            posX = x;
            posY = y;
        }
    }
}
