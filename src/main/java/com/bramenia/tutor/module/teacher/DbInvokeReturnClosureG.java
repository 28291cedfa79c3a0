/*
 * Defers TeacherDbAspect.getFlagAdvice on the captured state and returns its result as an Object.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeReturnClosureG extends AroundClosure {
    public DbInvokeReturnClosureG(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the aspect, slot 1 the JoinPoint.
        return TeacherDbAspect.getFlagAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]);
    }
}
