/*
 * Defers ReplayMarksPresenter.renderViewBody behind an AroundClosure; run casts the stored
 * presenter and join point, makes the call and returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureRenderView extends AroundClosure {
  public ClosureRenderView(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    ReplayMarksPresenter.renderViewBody((ReplayMarksPresenter) this.state[0], (JoinPoint) this.state[1]);
    return null;
  }
}
