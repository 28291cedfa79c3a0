/*
 * Replays GiftSpreadDetailFragment.showErrorBody from the captured state array: the fragment, a
 * NetApiException, two ints, a Kotlin Function0 callback and the JoinPoint.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderNetErrorCallbackClosure extends AroundClosure {
    public OrderNetErrorCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The Function0 is passed through unchanged and is not invoked here, so any call to it
        // happens inside showErrorBody. Both int slots read null as 0.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.showErrorBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (com.bramenia.tutor.infra.api.base.NetApiException) temp[1],
                org.aspectj.runtime.internal.Conversions.intValue(temp[2]),
                org.aspectj.runtime.internal.Conversions.intValue(temp[3]),
                (kotlin.jvm.functions.Function0) temp[4],
                (org.aspectj.lang.JoinPoint) temp[5]
        );
        return null;
    }
}
