/*
 * Around-advice closure that forwards the captured Lesson.PastReplay to
 * LessonOverviewFragment.enterPastReplay and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PastReplayHandler extends AroundClosure {
  public PastReplayHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slot 1 must be a Lesson.PastReplay, the nested type, not a Lesson.
    LessonOverviewFragment.enterPastReplay((LessonOverviewFragment)state[0], (Lesson.PastReplay)state[1], (JoinPoint)state[2]);
    return null;
  }
}
