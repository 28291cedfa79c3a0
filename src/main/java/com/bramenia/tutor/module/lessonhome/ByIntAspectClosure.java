/*
 * Calls LessonHomeAspect.applyInt later with values captured now. The constructor's array holds
 * the aspect, a boxed int and the join point, which run unboxes and casts.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByIntAspectClosure extends AroundClosure {
    public ByIntAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeAspect.applyInt((LessonHomeAspect) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
