/*
 * Defers LessonHomeAspect.updateMarks behind an AroundClosure; the stored state holds the aspect,
 * a list, two boxed booleans unboxed in order by Conversions.booleanValue, and the join point, so
 * the slot order must match that signature.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClosureUpdateMarks extends AroundClosure {
  public ClosureUpdateMarks(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    LessonHomeAspect.updateMarks((LessonHomeAspect) this.state[0], (List) this.state[1],
        Conversions.booleanValue(this.state[2]), Conversions.booleanValue(this.state[3]), (JoinPoint) this.state[4]);
    return null;
  }
}
