/*
 * Around-advice closure that forwards a captured List and boolean to
 * LessonOverviewFragment.renderTeachers.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListFlagHandler extends AroundClosure {
  public ListFlagHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // The List is cast raw, so element types are not checked here; the flag is unboxed from slot
    // 2.
    LessonOverviewFragment.renderTeachers((LessonOverviewFragment)state[0], (List)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
