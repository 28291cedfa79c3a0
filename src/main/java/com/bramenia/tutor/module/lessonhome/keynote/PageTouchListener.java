/*
 * Feeds every touch on the page list to the gesture detector and returns false, leaving the event
 * unconsumed so the list's own scrolling and taps keep working.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PageTouchListener implements View.OnTouchListener {
    final KeynotePagesFragment fragment;
    final GestureDetector detector;

    PageTouchListener(KeynotePagesFragment fragment, GestureDetector detector) {
        this.fragment = fragment;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
