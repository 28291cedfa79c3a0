/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.handlePaySucceed, with the fragment,
 * the OpenOrder and the join point taken from state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectUpdateOrderAroundClosure extends AroundClosure {
    public PaymentAspectUpdateOrderAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpreadOrderFragment.handlePaySucceed((SpreadOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
        // handlePaySucceed returns nothing, so null is the Object result.
        return null;
    }
}
