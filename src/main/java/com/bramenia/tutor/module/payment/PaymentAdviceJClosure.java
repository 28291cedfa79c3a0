/*
 * Stores the fragment and join point of a no-argument intercepted method so the advice can invoke
 * the original body once it proceeds.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAdviceJClosure extends AroundClosure {
    
    public PaymentAdviceJClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseOpenOrderFragment.paymentAdviceJAroundBody((BaseOpenOrderFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
