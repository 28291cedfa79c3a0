/*
 * AspectJ around-closure that, when run, returns the layout id from
 * PayTransferSpreadSuccessFragment.getLayoutResIdAction for the captured fragment and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PayTransferSpreadSuccessLayoutResIdClosure extends AroundClosure {
    public PayTransferSpreadSuccessLayoutResIdClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed with Conversions.intObject because run must return Object; the
        // caller has to unbox it again.
        return Conversions.intObject(PayTransferSpreadSuccessFragment.getLayoutResIdAction((PayTransferSpreadSuccessFragment)state[0], (JoinPoint)state[1]));
    }
}
