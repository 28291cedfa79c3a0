/*
 * Defers LessonHomeAspect.setupListeners behind an AroundClosure; run passes the stored aspect and
 * join point from slots 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureSetupListeners extends AroundClosure {
  public ClosureSetupListeners(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    LessonHomeAspect.setupListeners((LessonHomeAspect) this.state[0], (JoinPoint) this.state[1]);
    return null;
  }
}
