/*
 * Defers LessonHomeAspect.onToolbarClick behind an AroundClosure; run passes the stored aspect,
 * the clicked View and the join point from slots 0 to 2, returning null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureToolbarClick extends AroundClosure {
  public ClosureToolbarClick(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    LessonHomeAspect.onToolbarClick((LessonHomeAspect) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
