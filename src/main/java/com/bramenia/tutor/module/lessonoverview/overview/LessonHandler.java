/*
 * Around-advice closure that forwards the captured fragment and Lesson to
 * LessonOverviewFragment.renderLesson.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonHandler extends AroundClosure {
  public LessonHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) throws Throwable {
    Object[] state = this.state;
    // Exceptions from renderLesson are not caught and reach the advice through run's throws
    // Throwable.
    LessonOverviewFragment.renderLesson((LessonOverviewFragment)state[0], (Lesson)state[1], (JoinPoint)state[2]);
    return null;
  }
}
