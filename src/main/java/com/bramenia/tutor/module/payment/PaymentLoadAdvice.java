/*
 * Wraps OpenOrderPresenter.reloadModelBody as an AspectJ around-closure, so that when the advice
 * proceeds, the body runs on the captured presenter.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentLoadAdvice extends AroundClosure {
    public PaymentLoadAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The state holds only the presenter and the join point.
        OpenOrderPresenter.reloadModelBody((OpenOrderPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
