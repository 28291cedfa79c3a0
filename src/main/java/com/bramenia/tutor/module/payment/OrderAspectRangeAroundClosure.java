/*
 * Lets AspectJ around advice proceed into TransferSpreadOrderFragment.getTimeLeftText and returns
 * its result.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderAspectRangeAroundClosure extends AroundClosure {
    public OrderAspectRangeAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The two long arguments come boxed in state[1] and state[2] and are unboxed before the
        // call; state[3] is the join point.
        return TransferSpreadOrderFragment.getTimeLeftText((TransferSpreadOrderFragment) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
