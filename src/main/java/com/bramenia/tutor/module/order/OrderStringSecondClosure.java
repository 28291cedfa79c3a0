/*
 * Defers GiftSpreadDetailFragment.renderDeliveryTimeBody, running it with the saved fragment and
 * String only when run is called.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderStringSecondClosure extends AroundClosure {
    public OrderStringSecondClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The String is passed as is, so a null or empty value reaches renderDeliveryTimeBody
        // unchanged and is handled there.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.renderDeliveryTimeBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (java.lang.String) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
