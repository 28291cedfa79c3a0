/*
 * Wraps a call to LessonHomeAspect.applyBoolean. The aspect, the boolean and the join point sit in
 * a three-slot state array that the constructor fills and run reads back.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Aspect closure: applyBoolean(c)
public class ByBooleanAspectClosure extends AroundClosure {
    public ByBooleanAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 is unboxed from a Boolean.
        LessonHomeAspect.applyBoolean((LessonHomeAspect) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
