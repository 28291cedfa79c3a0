/*
 * Captures a parameterless fragment method returning an int; run executes it and wraps the value
 * as an Integer for the advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentIntResultAdviceNClosure extends AroundClosure {
    
    public PaymentIntResultAdviceNClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State must hold the fragment, then the join point.
        return Conversions.intObject(BaseOpenOrderFragment.paymentIntResultAdviceNAroundBody((BaseOpenOrderFragment) state[0], (JoinPoint) state[1]));
    }
}
