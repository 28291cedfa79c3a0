/*
 * Defers TeacherDbAspect.getCountAdvice on the captured state and returns its result as the Object
 * value.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeNoArgReturnClosure extends AroundClosure {
    public DbInvokeNoArgReturnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are the aspect, then the JoinPoint; args goes unused.
        return TeacherDbAspect.getCountAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]);
    }
}
