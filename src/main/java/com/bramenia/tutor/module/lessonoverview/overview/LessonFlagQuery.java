/*
 * Around-advice closure that asks LessonOverviewFragment.isLessonFlagged about the captured Lesson
 * and returns the boxed boolean.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonFlagQuery extends AroundClosure {
  public LessonFlagQuery(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slot 1 must hold a Lesson; a non-null value of another type fails the cast with
    // ClassCastException.
    return Conversions.booleanObject(LessonOverviewFragment.isLessonFlagged((LessonOverviewFragment)state[0], (Lesson)state[1], (JoinPoint)state[2]));
  }
}
