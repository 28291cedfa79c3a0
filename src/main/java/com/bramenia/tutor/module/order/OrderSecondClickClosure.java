/*
 * Replays OrderSecondClickListener.onClickBody with the listener stored in slot 0 and the View in
 * slot 1, then returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderSecondClickClosure extends AroundClosure {
    public OrderSecondClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The target here is the nested listener, not the fragment, so slot 0 must hold an
        // OrderSecondClickListener.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.OrderSecondClickListener.onClickBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment.OrderSecondClickListener) temp[0],
                (android.view.View) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
