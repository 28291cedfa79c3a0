/*
 * Defers ReplayMarksPresenter.removeDeletedMarksBody behind an AroundClosure; run passes the
 * stored presenter, two lists and the join point from slots 0 to 3, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosureRemoveDeletedMarks extends AroundClosure {
  public ClosureRemoveDeletedMarks(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    ReplayMarksPresenter.removeDeletedMarksBody((ReplayMarksPresenter) this.state[0], (List) this.state[1],
        (List) this.state[2], (JoinPoint) this.state[3]);
    return null;
  }
}
