/*
 * Wraps NavbarTipHideClosure.checkPaymentBody as an AspectJ around-closure and returns its boolean
 * result boxed for the advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentCheckAdvice extends AroundClosure {
    public PaymentCheckAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the instance and the join point are captured.
        return Conversions.booleanObject(NavbarTipHideClosure.checkPaymentBody((NavbarTipHideClosure) state[0], (JoinPoint) state[1]));
    }
}
