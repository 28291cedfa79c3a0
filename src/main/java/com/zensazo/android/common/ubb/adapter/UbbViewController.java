/*
 * Routes touch events from one UbbView to a list of UbbAdapter handlers, kept sorted by
 * UbbHandlerComparator. handleTouch stores the time and the offset-adjusted point of each down and
 * lets handlers claim it. handleScroll later compares moves and releases against that point and
 * time. It uses them to start a long press, report drag steps or deliver the release.
 * activeHandlerIndex records which handler owns the gesture, and every up in handleScroll resets
 * it. The notify methods and release broadcast view events to the handlers in list order.
 */
package com.zensazo.android.common.ubb.adapter;

import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.app.util.UbbViewUtils;
import com.zensazo.android.common.ubb.data.UbbPosition;
import com.zensazo.android.common.ubb.popup.PopupManager;
import com.zensazo.android.common.ubb.popup.UbbPopupHandlerPool;
import com.zensazo.android.common.ubb.renderer.RenderContext;
import com.zensazo.android.common.ubb.view.UbbView;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UbbViewController {

    private UbbView ubbView;
    private List<UbbAdapter> handlers;
    /**
     * Every event point is shifted left and up by these amounts before use, in both handleTouch
     * and handleScroll, so stored and compared points share one frame.
     */
    public static final int touchSlopX = DisplayUtils.dp2px(15f);
    public static final int touchSlopY = DisplayUtils.dp2px(8f);
    /**
     * Movement below these limits still counts as holding still. Moves must also exceed these
     * limits before a drag step is reported.
     */
    private static final int clickSlopX = DisplayUtils.dp2px(8f);
    private static final int clickSlopY = DisplayUtils.dp2px(8f);

    /**
     * Set on each ACTION_DOWN, even one that misses all content; isClick measures the hold time
     * from here.
     */
    private long downTime;
    /**
     * Position in the sorted handler list of the handler that owns the gesture; -1 means none has
     * been chosen yet.
     */
    private int activeHandlerIndex = -1;
    /**
     * Shifted point of the last accepted down. Each reported drag step moves it, so the next step
     * is measured from there.
     */
    private float downX = 0;
    private float downY = 0;

    public UbbViewController(@NonNull UbbView ubbView) {
        this.ubbView = ubbView;
    }

    /**
     * Created on first use; every access goes through here, so callers never see a null list.
     */
    private List<UbbAdapter> getHandlers() {
        if (handlers == null) {
            handlers = new ArrayList<>();
        }
        return handlers;
    }

    /**
     * Sorting after every add means list order, and so delivery order and what activeHandlerIndex
     * points to, follows the comparator, not insertion order.
     */
    public final UbbViewController addHandler(@NonNull UbbAdapter handler) {
        getHandlers().add(handler);
        Collections.sort(getHandlers(), new UbbHandlerComparator(this));
        return this;
    }

    /**
     * Returns the first handler in sorted order that is an instance of the class or a subclass of
     * it, or null if none is.
     */
    public final UbbAdapter getHandler(@NonNull Class<? extends UbbAdapter> clazz) {
        for (UbbAdapter handler : getHandlers()) {
            if (clazz.isAssignableFrom(handler.getClass())) {
                return handler;
            }
        }
        return null;
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        boolean handle = false;
        // For example, a touch at (100, 50) with slops of 15 and 8 px is treated as (85, 42).
        float actionX = motionEvent.getX() - touchSlopX;
        float actionY = motionEvent.getY() - touchSlopY;
        // Hides the soft keyboard on every touch event unless inAboveWrapper is set.
        if (!ubbView.inAboveWrapper) {
            UbbViewUtils.hideSoftInput(ubbView.getContext(), ubbView);
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                UbbPosition ubbPosition = ubbView.getHelper().getPositionAt(actionX, actionY);
                // A down on no content returns false at once. No handler is called and downX/downY
                // keep their old values, although downTime has already been updated.
                if (ubbPosition == null) {
                    return handle;
                } else {
                    for (UbbAdapter handler : getHandlers()) {
                        // Every handler sees the down, even after an earlier one claims it; the
                        // result is true if any handler returned true.
                        handle |= handler.onTouchDown(motionEvent, ubbPosition);
                    }
                }
                downX = actionX;
                downY = actionY;
                break;
            case MotionEvent.ACTION_UP:
                // Handlers are told of the release, but the return value still comes from the
                // isClick check below.
                for (UbbAdapter handler : getHandlers()) {
                    handler.onTouchUp();
                }
                break;
            default:
                break;
        }
        // Also true for a long, still hold near the down point, even when no handler claimed the
        // touch.
        return handle || isClick(actionX, actionY);
    }

    public final boolean handleScroll(final MotionEvent motionEvent) {
        // Stops the scroll view from intercepting this gesture. It is allowed again when a move is
        // neither a drag nor a long press.
        ubbView.getScrollView().requestDisallowInterceptTouchEvent(true);
        final float actionX = motionEvent.getX() - touchSlopX;
        final float actionY = motionEvent.getY() - touchSlopY;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // A still hold released with long press allowed, and a handler able to drag,
                // becomes a long press with drag false. Otherwise the up goes to the active
                // handler or, failing that, to handlers in order until one returns true.
                if (!ubbView.forbidLongPress && isClick(actionX, actionY) && (canDrag())) {
                    sendDrag(actionX, actionY, false);
                } else {
                    UbbAdapter handler = CollectionUtils.get(getHandlers(), activeHandlerIndex, null);
                    if (handler != null) {
                        handler.onActionUp(actionX, actionY);
                    } else {
                        for (UbbAdapter h : getHandlers()) {
                            if (h.onActionUp(actionX, actionY)) {
                                break;
                            }
                        }
                    }
                }
                // Cleared on every up, so the next gesture picks its handler afresh.
                activeHandlerIndex = -1;
                ubbView.requestDisallowInterceptTouchEvent(false);
                ubbView.refreshView();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean drageMode = false;
                // The first handler reporting isDragging becomes active, and later handlers are
                // not checked.
                for (int i = 0; i < getHandlers().size(); i++) {
                    UbbAdapter ubbAdapter = getHandlers().get(i);
                    if (ubbAdapter.isDragging()) {
                        drageMode = true;
                        activeHandlerIndex = i;
                        break;
                    }
                }
                if (drageMode) {
                    // only moves beyond the click slop are passed on as drags
                    if (Math.abs(actionX - downX) > clickSlopX || Math.abs(actionY - downY) > clickSlopY) {
                        UbbAdapter handler = CollectionUtils.get(getHandlers(), activeHandlerIndex, null);
                        if (handler != null) {
                            handler.onDrag(actionX, actionY);
                        }
                        // Each step is relative; with an 8 px slop, a move from downX 100 to 112
                        // is reported, and 112 becomes the new reference.
                        downX = actionX;
                        downY = actionY;
                    }
                } else if (!ubbView.forbidLongPress && isClick(actionX, actionY) && (canDrag())) {
                    sendDrag(actionX, actionY, true);
                } else {
                    // Neither a drag nor a long press, so the scroll view may intercept again and
                    // scroll normally.
                    ubbView.getScrollView().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Always consumes the event, whatever branch ran.
        return true;
    }

    // held for more than 300 ms without moving past the click slop
    private boolean isClick(float position1X, float position1Y) {
        return System.currentTimeMillis() - downTime > 300 && Math.abs(position1X - downX) < clickSlopX
                && Math.abs(position1Y - downY) < clickSlopY;
    }

    /**
     * Keeps the active handler if there is one. Otherwise it makes the first handler that can drag
     * active, as a side effect that sendDrag relies on.
     */
    private boolean canDrag() {
        UbbAdapter handler = CollectionUtils.get(getHandlers(), activeHandlerIndex, null);
        if (handler == null) {
            for (int i = 0; i < getHandlers().size(); i++) {
                UbbAdapter ubbAdapter = getHandlers().get(i);
                if (ubbAdapter.canDrag()) {
                    activeHandlerIndex = i;
                    return true;
                }
            }
            return false;
        } else {
            return handler.canDrag();
        }
    }

    /**
     * Does nothing when no handler is active.
     */
    private void sendDrag(final float actionX, final float actionY, boolean drag) {
        UbbAdapter handler = CollectionUtils.get(getHandlers(), activeHandlerIndex, null);
        if (handler != null) {
            handler.onLongPress(actionX, actionY, drag);
        }
    }

    /**
     * Broadcast to every handler in sorted order, with no early exit; the size, render and state
     * notifications below work the same way.
     */
    public final void notifyIndexChanged(int index) {
        for (UbbAdapter handler : getHandlers()) {
            handler.onIndexChanged(index);
        }
    }

    public final void notifyRenderChanged(RenderContext context) {
        for (UbbAdapter handler : getHandlers()) {
            handler.onRenderChanged(context);
        }
    }

    public final void notifySizeChanged(int viewHeight, int wholeHeight) {
        for (UbbAdapter handler : getHandlers()) {
            handler.onSizeChanged(viewHeight, wholeHeight);
        }
    }

    public final void notifyStateChanged(int state) {
        for (UbbAdapter handler : getHandlers()) {
            handler.onStateChanged(state);
        }
    }

    /**
     * Refreshes the popup pool before releasing handlers if no popup has an anchor view. It
     * refreshes again afterwards if the popup is anchored to this view.
     */
    public final void release() {
        if (PopupManager.getInstance().anchorView == null) {
            UbbPopupHandlerPool.refreshAll();
        }
        for (UbbAdapter handler : getHandlers()) {
            handler.onRelease();
        }
        if (PopupManager.getInstance().isAnchoredTo(this.ubbView)) {
            UbbPopupHandlerPool.refreshAll();
        }
    }
}
