/*
 * Defers TeacherDbAspect.getTitleAdvice on the captured state and returns its result as an Object.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeReturnClosureA extends AroundClosure {
    public DbInvokeReturnClosureA(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the aspect, slot 1 the JoinPoint.
        return TeacherDbAspect.getTitleAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]);
    }
}
