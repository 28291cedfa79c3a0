/*
 * Around-advice closure that replays LessonOverviewFragment.renderPastReplay with the captured
 * PastReplay, StudyPhase and String.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PastReplayTextHandler extends AroundClosure {
  public PastReplayTextHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // The String sits after the StudyPhase in slot 3, and the JoinPoint comes last in slot 4.
    LessonOverviewFragment.renderPastReplay((LessonOverviewFragment)state[0], (Lesson.PastReplay)state[1], (StudyPhase)state[2], (String)state[3], (JoinPoint)state[4]);
    return null;
  }
}
