/*
 * Around-advice closure that replays LessonOverviewFragment.renderPastPlayAndAssessment with the
 * captured PastReplay, Lesson and StudyPhase.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PastReplayPhaseHandler extends AroundClosure {
  public PastReplayPhaseHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) throws Throwable {
    Object[] state = this.state;
    // Five slots in fixed order: fragment, PastReplay, Lesson, StudyPhase, JoinPoint; exceptions
    // propagate through run's throws Throwable.
    LessonOverviewFragment.renderPastPlayAndAssessment((LessonOverviewFragment)state[0], (Lesson.PastReplay)state[1], (Lesson)state[2], (StudyPhase)state[3], (JoinPoint)state[4]);
    return null;
  }
}
