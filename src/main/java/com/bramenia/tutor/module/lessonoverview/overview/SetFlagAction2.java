/*
 * Around-advice closure that forwards a captured boolean to LessonOverviewFragment.setFlag and
 * returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetFlagAction2 extends AroundClosure {
  public SetFlagAction2(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slot 1 holds the boxed flag, unboxed here; slot 2 holds the JoinPoint.
    LessonOverviewFragment.setFlag((LessonOverviewFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
