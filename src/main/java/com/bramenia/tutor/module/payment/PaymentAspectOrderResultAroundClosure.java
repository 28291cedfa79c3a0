/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.buildCancelAssertText, unpacking the
 * fragment, the OpenOrder and the join point from state and returning the text unchanged.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectOrderResultAroundClosure extends AroundClosure {
    public PaymentAspectOrderResultAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SpreadOrderFragment.buildCancelAssertText((SpreadOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]);
    }
}
