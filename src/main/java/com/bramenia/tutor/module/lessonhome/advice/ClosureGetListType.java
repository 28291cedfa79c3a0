/*
 * Defers ReplayMarksPresenter.getListTypeBody behind an AroundClosure; run passes the stored
 * presenter and join point and returns whatever that body returns.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureGetListType extends AroundClosure {
  public ClosureGetListType(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    Object ret = ReplayMarksPresenter.getListTypeBody((ReplayMarksPresenter) this.state[0], (JoinPoint) this.state[1]);
    return ret;
  }
}
