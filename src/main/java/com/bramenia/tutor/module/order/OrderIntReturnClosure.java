/*
 * Runs GiftSpreadDetailFragment.getPresenter3Body for the stored fragment and boxes its int
 * result, so it can travel through run's Object return.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderIntReturnClosure extends AroundClosure {
    public OrderIntReturnClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Conversions.intObject wraps the primitive as an Integer, so a result of 5 comes back as
        // Integer 5 for the caller to unbox.
        return Conversions.intObject(com.bramenia.tutor.module.order.GiftSpreadDetailFragment.getPresenter3Body(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        ));
    }
}
