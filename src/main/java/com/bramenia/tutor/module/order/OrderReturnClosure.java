/*
 * Proceeds into GiftSpreadDetailFragment.getPresenter7Body for the saved fragment and returns its
 * result directly.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderReturnClosure extends AroundClosure {
    public OrderReturnClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // No Conversions call is needed, since the result already fits run's Object return type.
        return com.bramenia.tutor.module.order.GiftSpreadDetailFragment.getPresenter7Body(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
    }
}
