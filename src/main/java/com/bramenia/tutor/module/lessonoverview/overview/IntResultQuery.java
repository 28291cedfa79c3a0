/*
 * Around-advice closure that calls LessonOverviewFragment.getVideoCountdown for the captured
 * fragment and returns its int.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultQuery extends AroundClosure {
  public IntResultQuery(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // The int is boxed with Conversions.intObject because run returns Object.
    return Conversions.intObject(LessonOverviewFragment.getVideoCountdown((LessonOverviewFragment)state[0], (JoinPoint)state[1]));
  }
}
