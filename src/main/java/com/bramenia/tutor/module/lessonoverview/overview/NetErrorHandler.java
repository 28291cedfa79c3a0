/*
 * Around-advice closure that forwards the captured NetApiException to
 * LessonOverviewFragment.showError and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetErrorHandler extends AroundClosure {
  public NetErrorHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) throws Throwable {
    Object[] state = this.state;
    // Anything showError throws propagates through run's throws Throwable to the advice.
    LessonOverviewFragment.showError((LessonOverviewFragment)state[0], (NetApiException)state[1], (JoinPoint)state[2]);
    return null;
  }
}
