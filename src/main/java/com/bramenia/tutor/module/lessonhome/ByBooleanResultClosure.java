/*
 * Runs LessonHomeAspect.resultBoolean with the aspect and join point stored at construction and
 * boxes its boolean result, because run must return an Object.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ByBooleanResultClosure extends AroundClosure {
    public ByBooleanResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(LessonHomeAspect.resultBoolean((LessonHomeAspect) state[0], (JoinPoint) state[1]));
    }
}
