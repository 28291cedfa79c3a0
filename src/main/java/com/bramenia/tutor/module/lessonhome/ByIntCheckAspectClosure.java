/*
 * Holds the aspect, one boxed int and the join point for LessonHomeAspect.checkInt. Run takes the
 * int from slot 1 as a primitive and returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByIntCheckAspectClosure extends AroundClosure {
    public ByIntCheckAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.checkInt((LessonHomeAspect) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
