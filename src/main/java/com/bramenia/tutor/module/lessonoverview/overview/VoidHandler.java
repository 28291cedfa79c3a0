/*
 * Around-advice closure that calls LessonOverviewFragment.dismissLoading for the captured fragment
 * and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidHandler extends AroundClosure {
  public VoidHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // State holds only the fragment and the JoinPoint.
    LessonOverviewFragment.dismissLoading((LessonOverviewFragment)state[0], (JoinPoint)state[1]);
    return null;
  }
}
