/*
 * Calls GiftSpreadDetailFragment.showContentBody with the stored fragment and JoinPoint when
 * around advice proceeds.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderTailVoidClosure extends AroundClosure {
    public OrderTailVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The state needs at least two slots; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.showContentBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
        return null;
    }
}
