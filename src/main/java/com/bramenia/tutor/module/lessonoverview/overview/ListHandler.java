/*
 * Around-advice closure that hands the captured List to LessonOverviewFragment.popupServiceInfo.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListHandler extends AroundClosure {
  public ListHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Raw List cast: element types go unchecked at this point; run then returns null.
    LessonOverviewFragment.popupServiceInfo((LessonOverviewFragment)state[0], (List)state[1], (JoinPoint)state[2]);
    return null;
  }
}
