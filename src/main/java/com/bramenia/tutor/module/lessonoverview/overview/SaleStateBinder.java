/*
 * Around-advice closure that forwards the captured SalesSummaryDisplay.SaleState to
 * LessonOverviewFragment.renderBookButton and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.SalesSummaryDisplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleStateBinder extends AroundClosure {
  public SaleStateBinder(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) throws Throwable {
    Object[] state = this.state;
    // Slot 1 holds the nested SaleState type; errors from renderBookButton propagate via throws
    // Throwable.
    LessonOverviewFragment.renderBookButton((LessonOverviewFragment)state[0], (SalesSummaryDisplay.SaleState)state[1], (JoinPoint)state[2]);
    return null;
  }
}
