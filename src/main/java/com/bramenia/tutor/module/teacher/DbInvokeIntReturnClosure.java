/*
 * Defers TeacherDbAspect.getSizeAdvice on the captured state and returns its int result boxed.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DbInvokeIntReturnClosure extends AroundClosure {
    public DbInvokeIntReturnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the aspect and slot 1 the JoinPoint; intObject boxes the value for the
        // Object return.
        return Conversions.intObject(TeacherDbAspect.getSizeAdvice((TeacherDbAspect) state[0], (JoinPoint) state[1]));
    }
}
