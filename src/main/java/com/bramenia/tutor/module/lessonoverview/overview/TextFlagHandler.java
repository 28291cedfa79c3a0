/*
 * Around-advice closure that forwards a captured String and boolean to
 * LessonOverviewFragment.logShowOrBlock and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TextFlagHandler extends AroundClosure {
  public TextFlagHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Order is fragment, String, boxed boolean, JoinPoint; only the boolean needs unboxing.
    LessonOverviewFragment.logShowOrBlock((LessonOverviewFragment)state[0], (String)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
