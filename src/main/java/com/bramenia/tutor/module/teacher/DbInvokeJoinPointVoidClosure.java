/*
 * Defers TeacherDbAspect.onDestroyAdvice and passes it the aspect and JoinPoint held in the
 * captured state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeJoinPointVoidClosure extends AroundClosure {
    public DbInvokeJoinPointVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Any result is discarded and run returns null.
        TeacherDbAspect.onDestroyAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
