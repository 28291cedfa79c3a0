/*
 * Wraps OpenOrderPresenter.successCallbackBody as an AspectJ around-closure and passes its result
 * straight back to the advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentResultAdvice extends AroundClosure {
    public PaymentResultAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike most closures here, this one returns the body's value rather than null.
        return OpenOrderPresenter.successCallbackBody((OpenOrderPresenter) state[0], (JoinPoint) state[1]);
    }
}
