/*
 * Lets AspectJ around advice proceed into TransferSpreadOrderFragment.renderOrderModel, with the
 * fragment, OrderPaymentState and join point held in state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderAspectModelAroundClosure extends AroundClosure {
    public OrderAspectModelAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TransferSpreadOrderFragment.renderOrderModel((TransferSpreadOrderFragment) state[0], (OrderPaymentState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
