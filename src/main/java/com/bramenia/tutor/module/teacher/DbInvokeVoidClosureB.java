/*
 * Defers TeacherDbAspect.onFinishAdvice with the aspect and JoinPoint taken from the captured
 * state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeVoidClosureB extends AroundClosure {
    public DbInvokeVoidClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run returns null after this call.
        TeacherDbAspect.onFinishAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
