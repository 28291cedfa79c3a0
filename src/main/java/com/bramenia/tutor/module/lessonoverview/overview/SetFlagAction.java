/*
 * Around-advice closure that forwards a captured boolean to
 * LessonOverviewFragment.notifyWebVisibilityChange and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetFlagAction extends AroundClosure {
  public SetFlagAction(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // The flag is stored boxed and unboxed with Conversions.booleanValue before the call.
    LessonOverviewFragment.notifyWebVisibilityChange((LessonOverviewFragment)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
    return null;
  }
}
