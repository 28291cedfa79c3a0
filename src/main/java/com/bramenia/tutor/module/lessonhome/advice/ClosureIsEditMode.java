/*
 * Defers LessonHomeAspect.isEditMode behind an AroundClosure; because run must return an Object,
 * the boolean result is boxed with Conversions.booleanObject before it is handed back.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClosureIsEditMode extends AroundClosure {
  public ClosureIsEditMode(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    Object ret = Conversions.booleanObject(
        LessonHomeAspect.isEditMode((LessonHomeAspect) this.state[0], (JoinPoint) this.state[1]));
    return ret;
  }
}
