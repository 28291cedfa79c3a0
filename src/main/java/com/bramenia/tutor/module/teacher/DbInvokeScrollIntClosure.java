/*
 * Defers TeacherDbAspect.onScrollIntAdvice with a ScrollChild and one int, both read from the
 * state captured at construction, and returns null.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.infra.widget.scroll.ScrollChild;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DbInvokeScrollIntClosure extends AroundClosure {
    public DbInvokeScrollIntClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are aspect, ScrollChild, boxed int and JoinPoint; intValue unwraps slot 2 before
        // the call.
        TeacherDbAspect.onScrollIntAdvice((TeacherDbAspect) state[0], (ScrollChild) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
