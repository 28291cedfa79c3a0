/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.countGiftItems; state holds the
 * fragment, the OpenOrder argument and the join point, in that order.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentAspectOrderCountAroundClosure extends AroundClosure {
    public PaymentAspectOrderCountAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int count is boxed so run can return it as Object.
        return Conversions.intObject(SpreadOrderFragment.countGiftItems((SpreadOrderFragment) state[0], (OpenOrder) state[1], (JoinPoint) state[2]));
    }
}
