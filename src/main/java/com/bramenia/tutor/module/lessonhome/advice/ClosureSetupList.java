/*
 * Defers LessonHomeAspect.setupList behind an AroundClosure; run hands over the stored aspect and
 * join point and returns null, since the wrapped call yields nothing.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureSetupList extends AroundClosure {
  public ClosureSetupList(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) throws Throwable {
    LessonHomeAspect.setupList((LessonHomeAspect) this.state[0], (JoinPoint) this.state[1]);
    return null;
  }
}
