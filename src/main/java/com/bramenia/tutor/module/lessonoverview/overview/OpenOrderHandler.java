/*
 * Around-advice closure that forwards the captured OpenOrder to
 * LessonOverviewFragment.showOpenOrder and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenOrderHandler extends AroundClosure {
  public OpenOrderHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slot order is fragment, OpenOrder, JoinPoint, matching the target's parameter order.
    LessonOverviewFragment.showOpenOrder((LessonOverviewFragment)state[0], (OpenOrder)state[1], (JoinPoint)state[2]);
    return null;
  }
}
