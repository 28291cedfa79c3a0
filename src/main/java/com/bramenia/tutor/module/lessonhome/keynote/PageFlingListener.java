/*
 * Records a slide event by opening a route URL on every fling, then returns the default result,
 * which is false, so the fling is not consumed.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PageFlingListener extends GestureDetector.SimpleOnGestureListener {
    final KeynotePagesFragment fragment;

    PageFlingListener(KeynotePagesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        com.bramenia.tutor.infra.frog.RouteBuilder.create().openUrl("/click/coursewareDetail/slide");
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
