/*
 * Wraps OpenOrderPresenter.loadCouponSummaryBody as an AspectJ around-closure, so that when the
 * advice proceeds, it runs with the captured presenter, callback, view and join point.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentCallbackAdvice extends AroundClosure {
    public PaymentCallbackAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes before the view in state, unlike the address closures.
        OpenOrderPresenter.loadCouponSummaryBody((OpenOrderPresenter) state[0], (ValueCallback2) state[1], (IOpenOrderView) state[2], (JoinPoint) state[3]);
        return null;
    }
}
