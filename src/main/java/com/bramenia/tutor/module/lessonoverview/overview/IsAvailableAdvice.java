/*
 * Around-advice closure that evaluates LessonOverviewFragment.isAvailable for the captured
 * fragment.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsAvailableAdvice extends AroundClosure {
  public IsAvailableAdvice(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // State holds just the fragment and JoinPoint; the boolean is boxed for the Object return.
    return Conversions.booleanObject(LessonOverviewFragment.isAvailable((LessonOverviewFragment)state[0], (JoinPoint)state[1]));
  }
}
