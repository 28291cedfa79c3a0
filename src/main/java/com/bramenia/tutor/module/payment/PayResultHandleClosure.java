/*
 * Closure that calls OpenOrderPresenter.payOrderBody with the presenter and join point from state
 * slots 0 and 1, then returns null.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayResultHandleClosure extends AroundClosure {

    public PayResultHandleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenOrderPresenter.payOrderBody((OpenOrderPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
