/*
 * Around-advice closure that passes two captured booleans, in slot order, to
 * LessonOverviewFragment.updateFlagPair.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlagPairAction extends AroundClosure {
  public FlagPairAction(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Both flags sit boxed in state slots 1 and 2 and are unboxed before the call.
    LessonOverviewFragment.updateFlagPair((LessonOverviewFragment)state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
