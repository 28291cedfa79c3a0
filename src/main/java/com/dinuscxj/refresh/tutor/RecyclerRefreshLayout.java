/*
 * Lays out two children, the content and the refresh view, and moves both by one shared vertical
 * offset, currentOffset, rather than scrolling. Touch events go through onInterceptTouchEvent and
 * onTouchEvent. These pass the pulled distance through the converter, then to setOffset and
 * notifyPull. A release goes to onRelease, which either starts a refresh or animates back.
 * animateOffsetTo drives every settle, and onOffsetSettled resets the status once the offset is
 * back at 0 outside a refresh. While refreshing or settling, touches are left to the content.
 */
package com.dinuscxj.refresh.tutor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Pull-to-refresh container of one content view (a list, most often). When the content is
 * scrolled to its top, pulling down moves the content down and shows the refresh view above it;
 * the pulled distance is damped by an {@link IDragDistanceConverter}. Released at or beyond the
 * refresh distance, the layout settles at that distance, tells the refresh view that it is
 * refreshing and calls the {@link OnRefreshListener}; released before it, the content slides
 * back. {@link #setRefreshing(boolean)} shows or ends a refresh from code without calling the
 * listener.
 * <p>
 * The refresh view, set with {@link #setRefreshView}, follows the pull through its
 * {@link RefreshStatus} status callbacks.
 */
public class RecyclerRefreshLayout extends ViewGroup {

    /** Refresh distance used while the refresh view has no height yet, in dp. */
    private static final int DEFAULT_REFRESH_TARGET_OFFSET_DP = 70;
    /**
     * Both settle animations last 300 ms, and any running one is cancelled before a new one
     * starts.
     */
    private static final long ANIMATE_TO_START_DURATION = 300;
    private static final long ANIMATE_TO_REFRESH_DURATION = 300;
    /**
     * Means no pointer is tracked; MotionEvent pointer ids are never negative.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Called when a pull is released far enough to refresh. Implement {@link #onRefresh()};
     * {@link #a()} is the short name under which the app's own listeners are called and
     * implemented, and it calls {@link #onRefresh()} unless overridden.
     */
    public interface OnRefreshListener {
        void onRefresh();

        default void a() {
            onRefresh();
        }
    }

    /**
     * How far, in pixels, a finger must travel down before a move counts as a pull, so taps and
     * small jitters still reach the content.
     */
    private final int touchSlop;
    /**
     * 70dp converted once using the display density; at a density of 2 this is 140 pixels.
     */
    private final float defaultRefreshTargetOffset;

    private View target;
    private View refreshView;
    private RefreshStatus refreshStatus;

    private OnRefreshListener listener;
    /**
     * Elastic by default; setDragDistanceConverter refuses null, so this field is never null.
     */
    private IDragDistanceConverter dragDistanceConverter = new ElasticDragDistanceConverter();

    /**
     * True from startRefreshing until finishRefreshing. While it is set, touches are ignored and
     * notifyPull reports only progress.
     */
    private boolean refreshing;
    /**
     * Set once a downward move passes the touch slop; from then on the layout claims the gesture.
     */
    private boolean beingDragged;
    /**
     * The side of the refresh distance last reported to the status, so pullToRefresh and
     * releaseToRefresh are sent only when a pull crosses it.
     */
    private boolean releaseToRefresh;
    private int activePointerId = INVALID_POINTER;
    /**
     * Y of the down event; the touch slop is measured from here.
     */
    private float initialDownY;
    /**
     * Y at which the pull counts as zero: the down point plus the slop, so the content starts from
     * where dragging began instead of jumping by the slop.
     */
    private float initialMotionY;

    /** How far the content is moved down now, in pixels. */
    private int currentOffset;
    /**
     * The running settle animation; it is null once an animation has ended normally.
     */
    private ValueAnimator animator;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultRefreshTargetOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_REFRESH_TARGET_OFFSET_DP, context.getResources().getDisplayMetrics());
        // Without this, getChildDrawingOrder isn't consulted, and the refresh view wouldn't be
        // drawn beneath the content.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Puts the view shown above the content while pulling and refreshing, replacing the earlier
     * one. The view must implement {@link RefreshStatus}.
     */
    public void setRefreshView(View refreshView, ViewGroup.LayoutParams layoutParams) {
        // The check runs before any state changes, so a wrong view leaves the old refresh view in
        // place.
        if (!(refreshView instanceof RefreshStatus)) {
            throw new ClassCastException("the refresh view must implement the refresh status callbacks");
        }
        setRefreshView(refreshView, layoutParams, (RefreshStatus) refreshView);
    }

    /** Puts a refresh view whose status callbacks go to the given status. */
    protected void setRefreshView(View refreshView, ViewGroup.LayoutParams layoutParams, RefreshStatus status) {
        // Passing the same view again only switches where status callbacks go; the view isn't
        // removed and added back.
        if (this.refreshView == refreshView) {
            refreshStatus = status;
            return;
        }
        // The old view is removed only if it is still attached to this layout.
        if (this.refreshView != null && this.refreshView.getParent() == this) {
            removeView(this.refreshView);
        }
        this.refreshView = refreshView;
        this.refreshStatus = status;
        // Visibility follows the current state, so a view set during a pull or a refresh appears
        // at once.
        refreshView.setVisibility(currentOffset > 0 || refreshing ? VISIBLE : GONE);
        addView(refreshView, layoutParams);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDragDistanceConverter(IDragDistanceConverter converter) {
        if (converter == null) {
            throw new NullPointerException("the drag distance converter can't be null");
        }
        this.dragDistanceConverter = converter;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows (true) or ends (false) a refresh; the refresh listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        // A repeated call does nothing, so setRefreshing(false) while idle sends no
        // refreshComplete and starts no slide back.
        if (this.refreshing == refreshing) {
            return;
        }
        if (refreshing) {
            // False here means a refresh started from code doesn't call the listener.
            startRefreshing(false);
        } else {
            finishRefreshing();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only a pull in progress is cancelled; a refresh already running stays on screen.
        if (!enabled && beingDragged) {
            // A pull in progress is given up.
            beingDragged = false;
            activePointerId = INVALID_POINTER;
            // Slides back without going through onRelease, so even a pull past the refresh
            // distance doesn't refresh.
            animateOffsetTo(0, ANIMATE_TO_START_DURATION, null);
        }
    }

    // ---- layout ----

    private void ensureTarget() {
        // The cached content is kept while it is still a child. Otherwise the first child that
        // isn't the refresh view becomes the content. Any further children are neither measured
        // nor laid out.
        if (target != null && target.getParent() == this) {
            return;
        }
        target = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView) {
                target = child;
                break;
            }
        }
    }

    /** The refresh distance: the refresh view's height, or 70dp while it has none. */
    private float refreshTargetOffset() {
        // Uses the measured height, so the 70dp default applies until the first measure pass, and
        // the distance can change after that pass.
        if (refreshView != null && refreshView.getMeasuredHeight() > 0) {
            return refreshView.getMeasuredHeight();
        }
        return defaultRefreshTargetOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This only sets the layout's own size from the specs; the children are measured below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            // The content fills the padded area exactly, whatever size its own layout params ask
            // for.
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        if (refreshView != null) {
            // The refresh view is measured with its own layout params against the full specs.
            measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (target != null) {
            // The content sits inside the padding, pushed down by currentOffset, so a layout pass
            // during a pull keeps it where setOffset moved it.
            target.layout(left, top + currentOffset, width - getPaddingRight(),
                    height - getPaddingBottom() + currentOffset);
        }
        if (refreshView != null) {
            // The refresh view hangs just above the content and comes down with it.
            int refreshWidth = refreshView.getMeasuredWidth();
            int refreshHeight = refreshView.getMeasuredHeight();
            // Centred across the full width, ignoring padding.
            int refreshLeft = (width - refreshWidth) / 2;
            // The bottom edge meets the content's top. With padding 0, offset 50 and height 140,
            // the top is at -90 and the bottom at 50.
            int refreshTop = top + currentOffset - refreshHeight;
            refreshView.layout(refreshLeft, refreshTop, refreshLeft + refreshWidth, refreshTop + refreshHeight);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The refresh view is drawn first, under the content.
        int refreshIndex = refreshView == null ? -1 : indexOfChild(refreshView);
        // If no refresh view is among the children, the normal drawing order is kept.
        if (refreshIndex < 0) {
            return i;
        }
        if (i == 0) {
            return refreshIndex;
        }
        // With three children and the refresh view at index 1, drawing steps 0, 1 and 2 give
        // children 1, 0 and 2.
        return i <= refreshIndex ? i - 1 : i;
    }

    // ---- offset and status ----

    private void setOffset(int offset) {
        // Clamped at 0, so the content never moves above its resting place.
        if (offset < 0) {
            offset = 0;
        }
        if (refreshView != null) {
            // Done before the no-change check, so visibility follows the refreshing flag even when
            // the offset stays the same.
            refreshView.setVisibility(offset > 0 || refreshing ? VISIBLE : GONE);
        }
        // The children are shifted by the difference, and onLayout also places them from
        // currentOffset, so both paths agree.
        int delta = offset - currentOffset;
        if (delta == 0) {
            return;
        }
        currentOffset = offset;
        if (target != null) {
            target.offsetTopAndBottom(delta);
        }
        if (refreshView != null) {
            refreshView.offsetTopAndBottom(delta);
        }
        invalidate();
    }

    private void notifyPull(int offset) {
        if (refreshStatus == null) {
            return;
        }
        float targetOffset = refreshTargetOffset();
        // Progress is sent on every call, also during a refresh. For example, offset 70 with a
        // 140-pixel distance reports 0.5.
        refreshStatus.pullProgress(offset, offset / targetOffset);
        if (refreshing) {
            return;
        }
        // Exactly at the refresh distance counts as release, matching the >= test in onRelease.
        boolean release = offset >= targetOffset;
        // A status is sent when the pull crosses the distance in either direction, or on the first
        // move of a pull. The flag stops a pull that stays below the distance from repeating
        // pullToRefresh.
        if (release != releaseToRefresh || offset > 0 && !beingDraggedNotified) {
            releaseToRefresh = release;
            beingDraggedNotified = true;
            if (release) {
                refreshStatus.releaseToRefresh();
            } else {
                refreshStatus.pullToRefresh();
            }
        }
    }

    /** Whether pullToRefresh/releaseToRefresh was sent for the pull in progress. */
    private boolean beingDraggedNotified;

    private void startRefreshing(final boolean notifyListener) {
        refreshing = true;
        // Cleared so that the next pull reports its crossings afresh.
        releaseToRefresh = false;
        beingDraggedNotified = false;
        if (refreshView != null) {
            refreshView.setVisibility(VISIBLE);
        }
        if (refreshStatus != null) {
            refreshStatus.refreshing();
        }
        RefreshLog.info("refreshing, listener called: " + notifyListener);
        // Settles at the refresh distance. The content slides up if the release was past it, or
        // down if the refresh was started from code at rest.
        animateOffsetTo((int) refreshTargetOffset(), ANIMATE_TO_REFRESH_DURATION, new Runnable() {
            @Override
            public void run() {
                // Checked again when the animation ends, so the listener isn't called if the
                // refresh ended first or the animation was cancelled.
                if (notifyListener && refreshing && listener != null) {
                    listener.a();
                }
            }
        });
    }

    private void finishRefreshing() {
        refreshing = false;
        if (refreshStatus != null) {
            // Sent before the slide back starts; reset follows once the offset reaches 0.
            refreshStatus.refreshComplete();
        }
        RefreshLog.info("refresh complete");
        animateOffsetTo(0, ANIMATE_TO_START_DURATION, null);
    }

    private void animateOffsetTo(final int to, long duration, final Runnable end) {
        if (animator != null) {
            // A running settle is cancelled, and its end action doesn't run because the cancel
            // flag in its listener skips it.
            animator.cancel();
        }
        // Already in place: the offset settles and the end action runs at once, without an
        // animation.
        if (currentOffset == to) {
            onOffsetSettled(to);
            if (end != null) {
                end.run();
            }
            return;
        }
        animator = ValueAnimator.ofInt(currentOffset, to);
        animator.setDuration(duration);
        // A factor of 2 moves fast at first and slows near the end.
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setOffset(value);
                if (refreshStatus != null) {
                    // Only progress is sent while animating. pullToRefresh and releaseToRefresh
                    // are not, so the status next hears reset or refreshing.
                    refreshStatus.pullProgress(value, value / refreshTargetOffset());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per animation, so cancelling one animation doesn't affect the next.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag is how the
                // end handler tells the two apart.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Cleared before the end action runs, so isAnimating is already false for the
                // listener and onOffsetSettled.
                animator = null;
                onOffsetSettled(to);
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void onOffsetSettled(int offset) {
        // Only a rest at 0 outside a refresh resets; settling at the refresh distance leaves the
        // status in refreshing.
        if (offset == 0 && !refreshing) {
            releaseToRefresh = false;
            beingDraggedNotified = false;
            if (refreshStatus != null) {
                refreshStatus.reset();
            }
            if (refreshView != null) {
                refreshView.setVisibility(GONE);
            }
        }
    }

    // ---- touch ----

    /** Whether the content can still scroll up, in which case a pull scrolls it instead. */
    protected boolean canChildScrollUp() {
        // -1 asks whether the content can scroll toward its top.
        return target != null && target.canScrollVertically(-1);
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // Touches aren't taken while disabled, refreshing or settling, or while the content can
        // still scroll up. The content therefore scrolls first, and a pull begins only at its top.
        if (!isEnabled() || refreshing || isAnimating() || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                beingDragged = false;
                // Only the first pointer's position is recorded; pointers added later are handled
                // in onTouchEvent.
                initialDownY = ev.getY(0);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Without a recorded down event, a move can't be measured.
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                startDragging(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        // Once this is true, the content receives ACTION_CANCEL and the rest of the gesture comes
        // to onTouchEvent.
        return beingDragged;
    }

    private void startDragging(float y) {
        // Only downward moves start a pull. With a slop of 16 and a down at y 200, dragging starts
        // above y 216, and the pull is then measured from 216.
        if (!beingDragged && y - initialDownY > touchSlop) {
            initialMotionY = initialDownY + touchSlop;
            beingDragged = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ensureTarget();
        // Once dragging, content that could scroll up again doesn't stop the pull; before dragging
        // starts, the content keeps the gesture.
        if (!isEnabled() || refreshing || isAnimating() || canChildScrollUp() && !beingDragged) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // Reached when no child took the down event; it starts the gesture the same way as
            // onInterceptTouchEvent does.
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                beingDragged = false;
                initialDownY = ev.getY(0);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                startDragging(y);
                if (beingDragged) {
                    float scrollDistance = y - initialMotionY;
                    // Pushing back above the starting point holds the content at rest and reports
                    // 0.
                    if (scrollDistance <= 0) {
                        setOffset(0);
                        notifyPull(0);
                    } else {
                        // The converter gets the raw distance and the refresh distance and returns
                        // the damped offset, which is truncated to whole pixels.
                        int offset = (int) dragDistanceConverter.convert(scrollDistance, refreshTargetOffset());
                        setOffset(offset);
                        notifyPull(offset);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                if (index >= 0) {
                    // The new pointer takes over where the content now is.
                    activePointerId = ev.getPointerId(index);
                    // After this, y minus initialMotionY gives a distance equal to the current
                    // offset, capped at the refresh distance, which the converter then damps.
                    initialMotionY = ev.getY(index) - currentOffsetAsScroll();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The flag is read before it is cleared, so a tap that never passed the slop
                // doesn't count as a release.
                boolean wasDragged = beingDragged;
                beingDragged = false;
                activePointerId = INVALID_POINTER;
                if (wasDragged) {
                    onRelease();
                }
                return false;
            }
            default:
                break;
        }
        return true;
    }

    /** The pull distance that gives the current offset (the offset itself below the refresh distance). */
    private float currentOffsetAsScroll() {
        // For example, at offset 200 with a 140-pixel distance, the new pointer starts as if 140
        // pixels had been pulled.
        return Math.min(currentOffset, refreshTargetOffset());
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        // Only lifting the tracked pointer matters. Pointer index 0 hands over to index 1, and any
        // other index hands over to 0.
        if (ev.getPointerId(pointerIndex) == activePointerId) {
            int newIndex = pointerIndex == 0 ? 1 : 0;
            if (newIndex < ev.getPointerCount()) {
                activePointerId = ev.getPointerId(newIndex);
                initialMotionY = ev.getY(newIndex) - currentOffsetAsScroll();
            } else {
                // With no other pointer left, moves are ignored until the next down event.
                activePointerId = INVALID_POINTER;
            }
        }
    }

    private void onRelease() {
        // Uses the same >= test as notifyPull, so whatever releaseToRefresh announced is what
        // happens.
        if (currentOffset >= refreshTargetOffset()) {
            startRefreshing(true);
        } else {
            RefreshLog.info("pull released before the refresh distance");
            // Outside a refresh, settling at 0 sends reset through onOffsetSettled.
            animateOffsetTo(0, ANIMATE_TO_START_DURATION, null);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // A content view that can't scroll up must not keep the layout from taking the pull.
        if (target != null && !target.isNestedScrollingEnabled() && !canChildScrollUp()) {
            return;
        }
        // Content that uses nested scrolling, or that can still scroll up, keeps the usual
        // behaviour.
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here skips the end action, so the refresh listener isn't called once the view
        // has left the window.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
