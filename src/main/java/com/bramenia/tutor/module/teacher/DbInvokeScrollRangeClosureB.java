/*
 * Defers TeacherDbAspect.onScrollRangeExtAdvice with a ScrollChild and five ints read from the
 * captured state, and returns null.
 */
package com.bramenia.tutor.module.teacher;

import com.bramenia.tutor.infra.widget.scroll.ScrollChild;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DbInvokeScrollRangeClosureB extends AroundClosure {
    public DbInvokeScrollRangeClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2 through 6 hold boxed ints, unwrapped in order, and slot 7 holds the JoinPoint,
        // so the array needs at least eight entries or indexing fails.
        TeacherDbAspect.onScrollRangeExtAdvice((TeacherDbAspect) state[0], (ScrollChild) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), Conversions.intValue(state[5]), Conversions.intValue(state[6]), (JoinPoint) state[7]);
        return null;
    }
}
