/*
 * Wraps OpenOrderPresenter.onSwitchCoinBody as an AspectJ around-closure, so that when the advice
 * proceeds, the body runs with the captured arguments.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentFlagIntAdvice extends AroundClosure {
    public PaymentFlagIntAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 holds a boxed int and slot 2 a boxed boolean; both are unboxed before the call.
        OpenOrderPresenter.onSwitchCoinBody((OpenOrderPresenter) state[0], Conversions.intValue(state[1]), Conversions.booleanValue(state[2]), (CoinSwitchPresenter) state[3], (JoinPoint) state[4]);
        return null;
    }
}
