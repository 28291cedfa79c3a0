/*
 * Calls GiftSpreadDetailFragment.getLoadingConfig2Body with the saved fragment and JoinPoint when
 * run is invoked.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderSecondVoidClosure extends AroundClosure {
    public OrderSecondVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Any value the body produces is dropped, and run reports null to its caller.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.getLoadingConfig2Body(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
        return null;
    }
}
