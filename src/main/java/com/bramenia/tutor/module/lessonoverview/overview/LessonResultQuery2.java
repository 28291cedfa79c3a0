/*
 * Around-advice closure that returns LessonOverviewFragment.getHeaderPrefix computed for the
 * captured fragment and Lesson.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonResultQuery2 extends AroundClosure {
  public LessonResultQuery2(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slot 1 is the Lesson and slot 2 the JoinPoint, passed through untouched.
    return LessonOverviewFragment.getHeaderPrefix((LessonOverviewFragment)state[0], (Lesson)state[1], (JoinPoint)state[2]);
  }
}
