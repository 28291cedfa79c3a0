/*
 * Replays GiftSpreadDetailFragment.renderTransferExplanationBody for the stored fragment, with the
 * String in slot 1 and the JoinPoint last.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderStringTailClosure extends AroundClosure {
    public OrderStringTailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Reordering the state slots would break the casts, because each position is tied to one
        // parameter of the body.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.renderTransferExplanationBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (java.lang.String) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
