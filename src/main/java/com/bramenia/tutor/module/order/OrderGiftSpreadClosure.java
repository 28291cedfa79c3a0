/*
 * Proceeds into the static GiftSpreadDetailFragment.createBundleBody, which takes no fragment
 * instance, and hands back whatever it returns unchanged.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderGiftSpreadClosure extends AroundClosure {
    public OrderGiftSpreadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Slots 1 to 4 hold boxed ints that Conversions.intValue unboxes, reading null as 0. For
        // example, a state of {spread, 2, null, 5, 1, jp} passes 2, 0, 5, 1.
        return com.bramenia.tutor.module.order.GiftSpreadDetailFragment.createBundleBody(
                (com.bramenia.tutor.module.order.model.GiftSpread) temp[0],
                org.aspectj.runtime.internal.Conversions.intValue(temp[1]),
                org.aspectj.runtime.internal.Conversions.intValue(temp[2]),
                org.aspectj.runtime.internal.Conversions.intValue(temp[3]),
                org.aspectj.runtime.internal.Conversions.intValue(temp[4]),
                (org.aspectj.lang.JoinPoint) temp[5]
        );
    }
}
