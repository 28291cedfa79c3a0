package com.vallenix.tutor.live.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Enlarge view's touch hit area.
 */

public class TouchExpandDelegate extends TouchDelegate {

    private View delegateView;
    private Rect hitBounds;
    private boolean pressedInside;
    private int touchSlop;
    private Rect expandedBounds;

    /**
     * Constructor
     *
     * @param bounds The bounds that accept touches, in the parent's coordinates.
     * @param delegateView the view that receives the touch events.
     */
    public TouchExpandDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        hitBounds = bounds;
        touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        // A copy, so insetting never alters the bounds passed to the superclass.
        expandedBounds = new Rect(bounds);
        // Negative inset grows each side by touchSlop, letting a finger drift slightly outside
        // before the press is cancelled.
        expandedBounds.inset(-touchSlop, -touchSlop);
        this.delegateView = delegateView;
    }

    /**
     * Will be called to provide the TouchDelegate with the MotionEvents.
     *
     * @param event The MotionEvent to be dispatched to the delegate.
     * @return True if the MotionEvent was consumed by the delegate, false otherwise.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean sendToDelegate = false;
        boolean hit = true;
        boolean handled = false;
        int eventAction = event.getActionMasked();
        switch(eventAction) {
            case MotionEvent.ACTION_DOWN:
                // Only a press that starts inside the original bounds is routed; later events
                // follow this decision.
                pressedInside = hitBounds.contains(x, y);
                sendToDelegate = pressedInside;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                sendToDelegate = pressedInside;
                if (sendToDelegate) {
                    hit = expandedBounds.contains(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = pressedInside;
                // Cancel ends the gesture, so following events are not routed until the next down.
                pressedInside = false;
                break;
        }
        if (sendToDelegate) {
            final View delegate = delegateView;

            if (hit) {
                // A hit is moved to the delegate's centre so it always lands inside the view.
                event.setLocation(delegate.getWidth() / 2, delegate.getHeight() / 2);
            } else {
                // Offset event coordinates to be outside the target view
                event.setLocation(-(touchSlop * 2), -(touchSlop * 2));
            }
            handled = delegate.dispatchTouchEvent(event);
        }
        return handled;
    }
}
