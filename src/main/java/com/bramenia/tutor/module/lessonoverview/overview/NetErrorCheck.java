/*
 * Around-advice closure that asks LessonOverviewFragment.needEnterAssessment about a captured
 * NetApiException and returns the boxed boolean.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NetErrorCheck extends AroundClosure {
  public NetErrorCheck(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // The exception in slot 1 is only passed as an argument here, never thrown.
    return Conversions.booleanObject(LessonOverviewFragment.needEnterAssessment((LessonOverviewFragment)state[0], (NetApiException)state[1], (JoinPoint)state[2]));
  }
}
