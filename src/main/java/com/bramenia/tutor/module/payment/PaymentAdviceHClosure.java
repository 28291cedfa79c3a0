/*
 * Captures a no-argument fragment method and, unlike closures that return null, returns the body's
 * result to the advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAdviceHClosure extends AroundClosure {
    
    public PaymentAdviceHClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result passes through unchanged.
        return BaseOpenOrderFragment.paymentAdviceHAroundBody((BaseOpenOrderFragment) state[0], (JoinPoint) state[1]);
    }
}
