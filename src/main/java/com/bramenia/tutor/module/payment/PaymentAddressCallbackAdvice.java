/*
 * Wraps OpenOrderPresenter.loadAddressBody as an AspectJ around-closure, so that when the advice
 * proceeds, the address load runs with the captured presenter, payment state, view and result
 * callback.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAddressCallbackAdvice extends AroundClosure {
    public PaymentAddressCallbackAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Five slots are used: presenter, model, view, callback, and then the join point.
        OpenOrderPresenter.loadAddressBody((OpenOrderPresenter) state[0], (OrderPaymentState) state[1], (IOpenOrderView) state[2], (ValueCallback2) state[3], (JoinPoint) state[4]);
        return null;
    }
}
