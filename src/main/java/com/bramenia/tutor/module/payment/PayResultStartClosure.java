/*
 * Closure that calls OpenOrderPresenter.loadOrderBody with the presenter and join point from state
 * slots 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayResultStartClosure extends AroundClosure {

    public PayResultStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenOrderPresenter.loadOrderBody(
                (OpenOrderPresenter) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
