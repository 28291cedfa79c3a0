/*
 * Replays GiftSpreadDetailFragment.routeToPaymentBody with the stored fragment and two int
 * arguments, ending with the JoinPoint.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderIntPairClosure extends AroundClosure {
    public OrderIntPairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // For example, a state of {fragment, 3, 7, jp} calls routeToPaymentBody(fragment, 3, 7,
        // jp); a Long in a slot would be narrowed by intValue.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.routeToPaymentBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                org.aspectj.runtime.internal.Conversions.intValue(temp[1]),
                org.aspectj.runtime.internal.Conversions.intValue(temp[2]),
                (org.aspectj.lang.JoinPoint) temp[3]
        );
        return null;
    }
}
