/*
 * Around-advice closure that forwards a captured String to LessonOverviewFragment.logShowAndBlock
 * and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextHandler2 extends AroundClosure {
  public TextHandler2(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Unlike TextFlagHandler's logShowOrBlock call, there is no boolean slot here.
    LessonOverviewFragment.logShowAndBlock((LessonOverviewFragment)state[0], (String)state[1], (JoinPoint)state[2]);
    return null;
  }
}
