/*
 * Replays GiftSpreadDetailFragment.showTransferErrorDialogBody with the stored fragment, its
 * String argument and the JoinPoint.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderStringClosure2 extends AroundClosure {
    public OrderStringClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Slot 1 must be a String or null; any other object throws ClassCastException before the
        // body starts.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.showTransferErrorDialogBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (java.lang.String) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
