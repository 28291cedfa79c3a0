/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.buildOnBackCancelSucceedCallback,
 * using the fragment and join point from state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectReadAroundClosure extends AroundClosure {
    public PaymentAspectReadAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SpreadOrderFragment.buildOnBackCancelSucceedCallback((SpreadOrderFragment) state[0], (JoinPoint) state[1]);
    }
}
