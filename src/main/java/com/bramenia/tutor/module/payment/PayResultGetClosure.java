/*
 * Closure that returns OpenOrderPresenter.getOpenOrderModelBody's result unchanged, using the
 * presenter and join point from state slots 0 and 1.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayResultGetClosure extends AroundClosure {

    public PayResultGetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return OpenOrderPresenter.getOpenOrderModelBody(
                (OpenOrderPresenter) state[0],
                (JoinPoint) state[1]);
    }
}
