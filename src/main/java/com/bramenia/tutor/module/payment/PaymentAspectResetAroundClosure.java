/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.exitOnBack, using the fragment and
 * join point from state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectResetAroundClosure extends AroundClosure {
    public PaymentAspectResetAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpreadOrderFragment.exitOnBack((SpreadOrderFragment) state[0], (JoinPoint) state[1]);
        // exitOnBack returns nothing, so null is returned.
        return null;
    }
}
