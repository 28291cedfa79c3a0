/*
 * Holds a fragment and a JoinPoint, and on run calls
 * GiftSpreadDetailFragment.showLoadingDialogBody with them.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderNoArgClosure extends AroundClosure {
    public OrderNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Slot 0 must be a GiftSpreadDetailFragment or null, and slot 1 must be the JoinPoint.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.showLoadingDialogBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
        return null;
    }
}
