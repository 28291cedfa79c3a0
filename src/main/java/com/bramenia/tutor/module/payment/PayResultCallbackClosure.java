/*
 * Closure that calls OpenOrderPresenter.cancelOrderBody with the presenter (slot 0), two raw
 * Kotlin function callbacks (slots 1 and 2) and the join point (slot 3), then returns null.
 */
package com.bramenia.tutor.module.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayResultCallbackClosure extends AroundClosure {

    public PayResultCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenOrderPresenter.cancelOrderBody(
                (OpenOrderPresenter) state[0],
                (Function0) state[1],
                (Function1) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
