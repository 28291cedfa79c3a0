/*
 * Lets around advice proceed into GiftSpreadDetailFragment.showLoadingBody, using the fragment and
 * JoinPoint held in state.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderStartClosure extends AroundClosure {
    public OrderStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // this.state is the array handed to the constructor; run's own args parameter is not
        // consulted.
        Object[] temp = this.state;
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.showLoadingBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
        return null;
    }
}
