/*
 * Resumes GiftSpreadDetailFragment.routeToTransferSuccessBody from saved state: the fragment, two
 * ints, a boolean and the JoinPoint, in that order.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderIntBoolClosure extends AroundClosure {
    public OrderIntBoolClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Conversions.booleanValue unboxes a Boolean in slot 3 and reads null as false, while
        // slots 1 and 2 read null as 0.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.routeToTransferSuccessBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                org.aspectj.runtime.internal.Conversions.intValue(temp[1]),
                org.aspectj.runtime.internal.Conversions.intValue(temp[2]),
                org.aspectj.runtime.internal.Conversions.booleanValue(temp[3]),
                (org.aspectj.lang.JoinPoint) temp[4]
        );
        // run always reports null here.
        return null;
    }
}
