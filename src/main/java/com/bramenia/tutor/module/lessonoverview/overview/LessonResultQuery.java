/*
 * Around-advice closure that calls LessonOverviewFragment.renderSalesSummary for the captured
 * Lesson and returns whatever it yields.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonResultQuery extends AroundClosure {
  public LessonResultQuery(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // No Conversions call here: the result is returned directly as the advice's value.
    return LessonOverviewFragment.renderSalesSummary((LessonOverviewFragment)state[0], (Lesson)state[1], (JoinPoint)state[2]);
  }
}
