/*
 * Defers TeacherDbAspect.onScrollAdvice with a float taken from the captured state, then returns
 * null.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DbInvokeFloatClosure extends AroundClosure {
    public DbInvokeFloatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The float sits boxed in slot 1, and Conversions.floatValue unwraps it before the call.
        TeacherDbAspect.onScrollAdvice((TeacherDbAspect) state[0], Conversions.floatValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
