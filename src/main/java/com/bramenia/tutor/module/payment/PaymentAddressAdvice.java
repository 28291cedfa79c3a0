/*
 * Wraps OpenOrderPresenter.onOpenOrderModelReadyBody as an AspectJ around-closure, so that when
 * the advice proceeds, the body runs with the captured presenter, payment state and view.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAddressAdvice extends AroundClosure {
    public PaymentAddressAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The join point sits last, in slot 3, after the model and view.
        OpenOrderPresenter.onOpenOrderModelReadyBody((OpenOrderPresenter) state[0], (OrderPaymentState) state[1], (IOpenOrderView) state[2], (JoinPoint) state[3]);
        return null;
    }
}
