/*
 * Defers ReplayMarksPresenter.getViewClassBody behind an AroundClosure; run passes the stored
 * presenter and join point and returns whatever that body returns.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureGetViewClass extends AroundClosure {
  public ClosureGetViewClass(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    Object ret = ReplayMarksPresenter.getViewClassBody((ReplayMarksPresenter) this.state[0], (JoinPoint) this.state[1]);
    return ret;
  }
}
