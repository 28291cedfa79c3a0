/*
 * Wraps OpenOrderPresenter.refreshModelBody as an AspectJ around-closure, so that when the advice
 * proceeds, the original body runs with the captured presenter, flag and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanFlagAdvice extends AroundClosure {
    public BooleanFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag sits boxed in slot 1, so Conversions.booleanValue unboxes it before the call.
        OpenOrderPresenter.refreshModelBody((OpenOrderPresenter) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
