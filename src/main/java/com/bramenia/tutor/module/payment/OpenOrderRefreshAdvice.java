/*
 * Wraps OpenOrderPresenter.reloadCouponsBody as an AspectJ around-closure, so that when the advice
 * proceeds, the body runs with the captured presenter, open order and join point.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenOrderRefreshAdvice extends AroundClosure {
    public OpenOrderRefreshAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots follow the order presenter, order, join point.
        OpenOrderPresenter.reloadCouponsBody((OpenOrderPresenter) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
        return null;
    }
}
