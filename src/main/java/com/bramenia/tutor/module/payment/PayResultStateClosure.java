/*
 * Closure that calls OpenOrderPresenter.setAddressAndPayBody with the presenter (slot 0), the
 * OrderPaymentState (slot 1) and the join point (slot 2), then returns null to the aspect.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayResultStateClosure extends AroundClosure {

    public PayResultStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenOrderPresenter.setAddressAndPayBody(
                (OpenOrderPresenter) state[0],
                (OrderPaymentState) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
