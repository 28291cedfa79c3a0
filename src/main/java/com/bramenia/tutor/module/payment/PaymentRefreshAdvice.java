/*
 * Wraps OpenOrderPresenter.fetchOpenOrderCostBody as an AspectJ around-closure, so that when the
 * advice proceeds, the body runs on the captured presenter.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentRefreshAdvice extends AroundClosure {
    public PaymentRefreshAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body returns nothing, so null is returned.
        OpenOrderPresenter.fetchOpenOrderCostBody((OpenOrderPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
