/*
 * Wraps NavbarTipHideClosure.preparePaymentBody as an AspectJ around-closure, so that when the
 * advice proceeds, the body runs on the captured instance.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentPrepareAdvice extends AroundClosure {
    public PaymentPrepareAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state holds only the instance and the join point.
        NavbarTipHideClosure.preparePaymentBody((NavbarTipHideClosure) state[0], (JoinPoint) state[1]);
        return null;
    }
}
