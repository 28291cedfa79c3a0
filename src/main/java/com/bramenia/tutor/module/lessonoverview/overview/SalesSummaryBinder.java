/*
 * Around-advice closure that forwards the captured SalesSummaryDisplay to
 * LessonOverviewFragment.updateSalesSummary and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.SalesSummaryDisplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SalesSummaryBinder extends AroundClosure {
  public SalesSummaryBinder(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) throws Throwable {
    Object[] state = this.state;
    // Slot 1 is the whole SalesSummaryDisplay, not its SaleState; exceptions pass up through
    // throws Throwable.
    LessonOverviewFragment.updateSalesSummary((LessonOverviewFragment)state[0], (SalesSummaryDisplay)state[1], (JoinPoint)state[2]);
    return null;
  }
}
