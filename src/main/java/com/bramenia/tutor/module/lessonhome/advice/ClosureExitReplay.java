/*
 * Defers ReplayMarksPresenter.onExitReplayBody behind an AroundClosure; run casts stored slot 0 to
 * the presenter and slot 1 to the join point, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureExitReplay extends AroundClosure {
  public ClosureExitReplay(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    ReplayMarksPresenter.onExitReplayBody((ReplayMarksPresenter) this.state[0], (JoinPoint) this.state[1]);
    return null;
  }
}
