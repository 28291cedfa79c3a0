/*
 * Passes every touch event to an optional gesture detector before the list's own touch handling
 * runs, so callers can watch for taps or flings without changing how the list scrolls.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureRecyclerView extends RecyclerView {
    private GestureDetector gestureDetector;

    public GestureRecyclerView(Context context) {
        super(context);
    }

    public GestureRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The detector's result is ignored and the event always goes on to the parent, so
        // detection never consumes a touch; with no detector set, the view acts as a plain list.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }
}
