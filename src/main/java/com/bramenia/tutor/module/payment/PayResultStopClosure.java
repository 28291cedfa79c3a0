/*
 * Closure that calls OpenOrderPresenter.loadBody with the presenter and join point from state
 * slots 0 and 1. Anything thrown passes to the aspect, and on success it returns null.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayResultStopClosure extends AroundClosure {

    public PayResultStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        OpenOrderPresenter.loadBody(
                (OpenOrderPresenter) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
