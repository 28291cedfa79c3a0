/*
 * Defers rangeAroundBody with two int values that sit between the aspect and the JoinPoint in the
 * state array.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EntryRangeClosure extends AroundClosure {
    public EntryRangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 hold the ints boxed, and they are unboxed in that order.
        LittleTeacherAspect.rangeAroundBody((LittleTeacherAspect) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
