/*
 * Packs a deferred call to LessonHomeAspect.clearSelection into an AroundClosure; run reads the
 * aspect and join point from the stored state array and returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureClearSelection extends AroundClosure {
  public ClosureClearSelection(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    LessonHomeAspect.clearSelection((LessonHomeAspect) this.state[0], (JoinPoint) this.state[1]);
    return null;
  }
}
