/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.renderPayTimeLimitHint, with the
 * fragment, OrderPaymentState and join point taken from state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectSaveModelAroundClosure extends AroundClosure {
    public PaymentAspectSaveModelAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SpreadOrderFragment.renderPayTimeLimitHint((SpreadOrderFragment) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
