/*
 * Around-advice closure that forwards the captured fragment and boolean flag to
 * LessonOverviewFragment.renderStatusBar.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlagHandler extends AroundClosure {
  public FlagHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) throws Throwable {
    Object[] state = this.state;
    // The flag is stored boxed in state and unboxed here with Conversions.booleanValue.
    LessonOverviewFragment.renderStatusBar((LessonOverviewFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
