/*
 * Packs a deferred call to LessonHomeAspect.createAdapter into an AroundClosure; run passes the
 * stored aspect and join point and returns that call's result.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureCreateAdapter extends AroundClosure {
  public ClosureCreateAdapter(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    Object ret = LessonHomeAspect.createAdapter((LessonHomeAspect) this.state[0], (JoinPoint) this.state[1]);
    return ret;
  }
}
