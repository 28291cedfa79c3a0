/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.renderGiftItems, with the fragment,
 * the OpenOrder and the join point taken from state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectCloseOrderAroundClosure extends AroundClosure {
    public PaymentAspectCloseOrderAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpreadOrderFragment.renderGiftItems((SpreadOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
        // renderGiftItems returns nothing, so null is the Object result.
        return null;
    }
}
