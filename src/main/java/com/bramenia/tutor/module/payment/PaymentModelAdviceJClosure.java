/*
 * Stores the target fragment, an OrderPaymentState and the join point so around advice can later
 * invoke the original method body.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentModelAdviceJClosure extends AroundClosure {
    
    public PaymentModelAdviceJClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Returns null, so no result reaches the advice.
        BaseOpenOrderFragment.paymentModelAdviceJAroundBody((BaseOpenOrderFragment) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
