/*
 * Replays LessonHomeAspect.lookupBoolean from a two-slot state array, aspect first and join point
 * second, and returns its result as it is, with no conversion.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ByBooleanLookupClosure extends AroundClosure {
    public ByBooleanLookupClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LessonHomeAspect.lookupBoolean((LessonHomeAspect) state[0], (JoinPoint) state[1]);
    }
}
