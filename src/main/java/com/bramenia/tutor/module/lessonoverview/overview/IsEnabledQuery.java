/*
 * Around-advice closure that evaluates LessonOverviewFragment.isEnabled for the captured fragment
 * and returns the answer.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsEnabledQuery extends AroundClosure {
  public IsEnabledQuery(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // The primitive boolean is boxed via Conversions.booleanObject to fit run's Object return.
    return Conversions.booleanObject(LessonOverviewFragment.isEnabled((LessonOverviewFragment)state[0], (JoinPoint)state[1]));
  }
}
