/*
 * Defers TeacherDbAspect.onStartAdvice with the aspect and JoinPoint from the captured state, and
 * may propagate any Throwable.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeNoArgVoidClosure extends AroundClosure {
    public DbInvokeNoArgVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // run returns null after this call.
        TeacherDbAspect.onStartAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
