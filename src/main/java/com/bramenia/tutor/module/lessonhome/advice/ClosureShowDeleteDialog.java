/*
 * Defers LessonHomeAspect.showDeleteDialog behind an AroundClosure; the stored state holds the
 * aspect, the marks list, a boxed flag unboxed by Conversions.booleanValue, and the join point,
 * and run returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClosureShowDeleteDialog extends AroundClosure {
  public ClosureShowDeleteDialog(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    LessonHomeAspect.showDeleteDialog((LessonHomeAspect) this.state[0], (List) this.state[1],
        Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
    return null;
  }
}
