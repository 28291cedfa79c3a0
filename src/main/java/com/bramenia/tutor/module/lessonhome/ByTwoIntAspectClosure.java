/*
 * Stores the aspect, two boxed ints and the join point. Run unboxes slots 1 and 2 to primitives
 * and calls LessonHomeAspect.applyTwoInts, keeping them in the method's parameter order.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByTwoIntAspectClosure extends AroundClosure {
    public ByTwoIntAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.applyTwoInts((LessonHomeAspect) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
