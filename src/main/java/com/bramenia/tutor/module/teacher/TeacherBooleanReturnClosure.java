/*
 * Defers TeacherAspect.isFlagEnabledAdvice on the captured state and returns its boolean boxed as
 * an Object.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherBooleanReturnClosure extends AroundClosure {
    public TeacherBooleanReturnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the TeacherAspect and slot 1 the JoinPoint; booleanObject boxes the result.
        return Conversions.booleanObject(TeacherAspect.isFlagEnabledAdvice((TeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
