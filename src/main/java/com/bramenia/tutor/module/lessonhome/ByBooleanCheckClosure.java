/*
 * Calls LessonHomeAspect.checkBoolean with the stored aspect and join point and returns its
 * primitive boolean as a boxed Boolean, because run must return an Object.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByBooleanCheckClosure extends AroundClosure {
    public ByBooleanCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(LessonHomeAspect.checkBoolean((LessonHomeAspect) state[0], (JoinPoint) state[1]));
    }
}
