/*
 * Closure that runs OpenOrderPresenter.isOrderOutOfDateBody for the presenter and join point in
 * state slots 0 and 1. The boolean is boxed with Conversions.booleanObject.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PayResultCheckClosure extends AroundClosure {

    public PayResultCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(OpenOrderPresenter.isOrderOutOfDateBody(
                (OpenOrderPresenter) state[0],
                (JoinPoint) state[1]));
    }
}
