/*
 * Runs CMBPayFragment.getLayoutResIdAspect for around advice and boxes its int result, because run
 * must return an Object.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentIntResultAdviceClosure extends AroundClosure {
    
    public PaymentIntResultAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 must be a CMBPayFragment and slot 1 the join point.
        return Conversions.intObject(CMBPayFragment.getLayoutResIdAspect((CMBPayFragment) state[0], (JoinPoint) state[1]));
    }
}
