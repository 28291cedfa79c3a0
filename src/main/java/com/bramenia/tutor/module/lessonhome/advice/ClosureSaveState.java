/*
 * Defers LessonHomeAspect.saveState behind an AroundClosure; run passes the stored aspect and join
 * point and returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureSaveState extends AroundClosure {
  public ClosureSaveState(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    LessonHomeAspect.saveState((LessonHomeAspect) this.state[0], (JoinPoint) this.state[1]);
    return null;
  }
}
