/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.handleOpenOrderModel, with the
 * fragment, OrderPaymentState and join point taken from state in that order.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectApplyModelAroundClosure extends AroundClosure {
    public PaymentAspectApplyModelAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpreadOrderFragment.handleOpenOrderModel((SpreadOrderFragment) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]);
        // handleOpenOrderModel returns nothing, so null is the Object result.
        return null;
    }
}
