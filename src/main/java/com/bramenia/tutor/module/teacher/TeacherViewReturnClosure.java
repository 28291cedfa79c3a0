/*
 * Defers TeacherAspect.onCreateViewAdvice on the captured state and returns its result as an
 * Object.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherViewReturnClosure extends AroundClosure {
    public TeacherViewReturnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the aspect, slot 1 the JoinPoint.
        return TeacherAspect.onCreateViewAdvice((TeacherAspect) state[0], (JoinPoint) state[1]);
    }
}
