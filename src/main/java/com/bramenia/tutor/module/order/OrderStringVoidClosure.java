/*
 * Proceeds into GiftSpreadDetailFragment.renderTipsBody using the fragment, String and JoinPoint
 * captured at construction.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderStringVoidClosure extends AroundClosure {
    public OrderStringVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Nothing is returned from the body call; run answers null.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.renderTipsBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (java.lang.String) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
