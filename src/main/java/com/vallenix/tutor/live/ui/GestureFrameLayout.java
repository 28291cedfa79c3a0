/*
 * A FrameLayout that passes each event seen by onInterceptTouchEvent to an optional
 * GestureDetector. The detector watches the stream without changing interception, except on
 * ACTION_DOWN.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class GestureFrameLayout extends FrameLayout {

    private GestureDetector gestureDetector;
    public GestureFrameLayout(Context context) {
        super(context);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        if(gestureDetector != null){
            boolean consumed = gestureDetector.onTouchEvent(ev);
            // Only on DOWN, and only if the base class did not already intercept: a consumed DOWN
            // makes this layout take the rest of the gesture from its children.
            if(!intercept && ev.getAction() == MotionEvent.ACTION_DOWN){
                return consumed;
            }
        }
        return intercept;
    }

    /**
     * Passing null turns detection off.
     */
    public void setGestureDetector(GestureDetector detector){
        gestureDetector = detector;
    }
}
