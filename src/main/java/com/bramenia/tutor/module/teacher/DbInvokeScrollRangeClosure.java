/*
 * Defers TeacherDbAspect.onScrollRangeAdvice with a ScrollChild and three ints read from the
 * captured state, and returns null.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.infra.widget.scroll.ScrollChild;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DbInvokeScrollRangeClosure extends AroundClosure {
    public DbInvokeScrollRangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 2, 3 and 4 hold boxed ints, unwrapped in that order, and the JoinPoint is last in
        // slot 5, so the array needs at least six entries.
        TeacherDbAspect.onScrollRangeAdvice((TeacherDbAspect) state[0], (ScrollChild) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
