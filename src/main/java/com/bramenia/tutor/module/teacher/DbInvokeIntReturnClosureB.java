/*
 * Defers TeacherDbAspect.getIndexAdvice on the captured state and boxes its int result; run may
 * propagate any Throwable.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DbInvokeIntReturnClosureB extends AroundClosure {
    public DbInvokeIntReturnClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are the aspect, then the JoinPoint; run never consults its args array.
        return Conversions.intObject(TeacherDbAspect.getIndexAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]));
    }
}
