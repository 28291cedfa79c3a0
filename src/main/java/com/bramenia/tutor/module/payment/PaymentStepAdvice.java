/*
 * Wraps OpenOrderPresenter.attachViewBody as an AspectJ around-closure, so that when the advice
 * proceeds, it attaches the captured view to the presenter.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentStepAdvice extends AroundClosure {
    public PaymentStepAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots follow the order presenter, view, join point.
        OpenOrderPresenter.attachViewBody((OpenOrderPresenter) state[0], (IOpenOrderView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
