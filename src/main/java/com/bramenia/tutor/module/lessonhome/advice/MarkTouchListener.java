/*
 * Touch listener that feeds every event to the held GestureDetector and returns false, so the
 * view's own touch handling, such as clicks and long clicks, still runs.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class MarkTouchListener implements android.view.View.OnTouchListener {

    final GestureDetector detector;
    final LessonHomeAspect aspect;

    MarkTouchListener(LessonHomeAspect aspect, GestureDetector detector) {
      this.aspect = aspect;
      this.detector = detector;

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
      detector.onTouchEvent(motionevent);
      return false;
    }
}
