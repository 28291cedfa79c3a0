/*
 * Defers TeacherDbAspect.onScrollViewAdvice and passes it a ScrollChild taken from the captured
 * state; run may propagate any Throwable.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.infra.widget.scroll.ScrollChild;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DbInvokeScrollClosure extends AroundClosure {
    public DbInvokeScrollClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot order is aspect, ScrollChild, JoinPoint, and run returns null.
        TeacherDbAspect.onScrollViewAdvice((TeacherDbAspect) state[0], (ScrollChild) state[1], (JoinPoint) state[2]);
        return null;
    }
}
