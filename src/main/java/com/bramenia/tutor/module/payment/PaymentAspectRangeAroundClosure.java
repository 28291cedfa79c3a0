/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.getTimeLeftText and returns its
 * result.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentAspectRangeAroundClosure extends AroundClosure {
    public PaymentAspectRangeAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Both long arguments are stored boxed in state[1] and state[2] and are unboxed here;
        // state[3] is the join point.
        return SpreadOrderFragment.getTimeLeftText((SpreadOrderFragment) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
