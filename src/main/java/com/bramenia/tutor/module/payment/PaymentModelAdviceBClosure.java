/*
 * Wraps a fragment call that receives an OrderPaymentState, deferring it until around advice
 * proceeds.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentModelAdviceBClosure extends AroundClosure {
    
    public PaymentModelAdviceBClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot order is fragment, state object, join point; a mismatch throws ClassCastException.
        BaseOpenOrderFragment.paymentModelAdviceBAroundBody((BaseOpenOrderFragment) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
