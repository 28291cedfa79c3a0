/*
 * Defers TeacherDbAspect.onStopAdvice with the aspect and JoinPoint taken from the state captured
 * at construction.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeNoArgVoidClosureB extends AroundClosure {
    public DbInvokeNoArgVoidClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run returns null after this call.
        TeacherDbAspect.onStopAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
