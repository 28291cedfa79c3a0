/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.buildOrderStatusCallback, unpacking
 * the fragment, the OpenOrder and the join point from state and returning the callback unchanged.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectOpenOrderAroundClosure extends AroundClosure {
    public PaymentAspectOpenOrderAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SpreadOrderFragment.buildOrderStatusCallback((SpreadOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
    }
}
