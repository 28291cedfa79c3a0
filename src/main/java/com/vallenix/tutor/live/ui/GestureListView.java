/*
 * A ListView that also feeds each touch event to an optional GestureDetector, so gestures can be
 * watched without taking over list scrolling.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class GestureListView extends ListView {
    private GestureDetector gestureDetector;

    public GestureListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GestureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureListView(Context context) {
        super(context);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored and ListView always gets the event, so a detected
        // gesture never blocks the list's own handling.
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

}
