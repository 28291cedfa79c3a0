/*
 * Around-advice closure that forwards a captured String to
 * LessonOverviewFragment.showAssessmentPassedDialog and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TitleTextBinder extends AroundClosure {
  public TitleTextBinder(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // The String in slot 1 is passed unchanged; slot 2 is the JoinPoint.
    LessonOverviewFragment.showAssessmentPassedDialog((LessonOverviewFragment)state[0], (String)state[1], (JoinPoint)state[2]);
    return null;
  }
}
