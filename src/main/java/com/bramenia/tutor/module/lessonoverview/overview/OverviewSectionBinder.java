/*
 * Around-advice closure that forwards a captured LessonOverviewPresenter.Callback2 to
 * LessonOverviewFragment.showSingleLessonHasStartedDialog.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OverviewSectionBinder extends AroundClosure {
  public OverviewSectionBinder(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // The callback object in slot 1 is passed along, not invoked here; run returns null.
    LessonOverviewFragment.showSingleLessonHasStartedDialog((LessonOverviewFragment)state[0], (LessonOverviewContract.LessonOverviewPresenter.Callback2)state[1], (JoinPoint)state[2]);
    return null;
  }
}
