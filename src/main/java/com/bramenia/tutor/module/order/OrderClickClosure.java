/*
 * Lets around advice proceed into OrderViewClickListener.onClickBody, replaying the stored
 * listener, the clicked View and the JoinPoint.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderClickClosure extends AroundClosure {
    public OrderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are not read; only the array given to the constructor decides
        // what gets called.
        Object[] temp = this.state;
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.OrderViewClickListener.onClickBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment.OrderViewClickListener) temp[0],
                (android.view.View) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
