/*
 * Defers ReplayMarksPresenter.onOpenReplayClickedBody behind an AroundClosure; the stored state
 * holds the presenter, a boxed position that Conversions.intValue unboxes, and the join point, and
 * run returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClosureOpenReplayClicked extends AroundClosure {
  public ClosureOpenReplayClicked(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    ReplayMarksPresenter.onOpenReplayClickedBody((ReplayMarksPresenter) this.state[0],
        Conversions.intValue(this.state[1]), (JoinPoint) this.state[2]);
    return null;
  }
}
