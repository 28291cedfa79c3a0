/*
 * Gesture listener that records a slide route on every fling, then returns the
 * SimpleOnGestureListener default, so the fling is reported but not marked as consumed.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.MotionEvent;

import com.bramenia.tutor.infra.frog.RouteBuilder;

class MarkFlingListener extends android.view.GestureDetector.SimpleOnGestureListener {
    final LessonHomeAspect aspect;

    MarkFlingListener(LessonHomeAspect lessonhomeaspect) {
        aspect = lessonhomeaspect;
    }

    @Override
    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        RouteBuilder.create().openUrl("/click/markDetail/slide");
        return super.onFling(motionevent, motionevent1, f, f1);
    }
}
