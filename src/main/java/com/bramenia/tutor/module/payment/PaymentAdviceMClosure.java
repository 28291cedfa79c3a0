/*
 * Wraps a no-argument fragment method whose result, unlike in most closures here, is handed back
 * to the around advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAdviceMClosure extends AroundClosure {
    
    public PaymentAdviceMClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // No boxing is applied here.
        return BaseOpenOrderFragment.paymentAdviceMAroundBody((BaseOpenOrderFragment) state[0], (JoinPoint) state[1]);
    }
}
