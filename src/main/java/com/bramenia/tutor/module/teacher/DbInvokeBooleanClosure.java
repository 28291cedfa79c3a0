/*
 * Defers TeacherDbAspect.isEnabledAdvice on the captured state and hands its boolean back as an
 * Object.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DbInvokeBooleanClosure extends AroundClosure {
    public DbInvokeBooleanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive result because run must return an Object.
        return Conversions.booleanObject(TeacherDbAspect.isEnabledAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]));
    }
}
