/*
 * Proceeds into OrderDetailFragment.canPay for the stored fragment and join point. The boolean
 * result is boxed through Conversions.booleanObject because run must return an Object.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CanPayClosure extends AroundClosure {
    public CanPayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return Conversions.booleanObject(OrderDetailFragment.canPay((OrderDetailFragment) objArr[0], (JoinPoint) objArr[1]));
    }
}
