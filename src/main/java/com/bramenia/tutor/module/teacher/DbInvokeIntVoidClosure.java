/*
 * Defers TeacherDbAspect.onPositionAdvice with an int unboxed from the captured state, then
 * returns null.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DbInvokeIntVoidClosure extends AroundClosure {
    public DbInvokeIntVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is aspect, boxed int, JoinPoint; intValue unwraps the middle slot.
        TeacherDbAspect.onPositionAdvice((TeacherDbAspect) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
