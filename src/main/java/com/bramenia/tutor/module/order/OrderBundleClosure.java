/*
 * Defers GiftSpreadDetailFragment.onCreateBody until run is called, then replays it with the
 * fragment, Bundle and JoinPoint saved in the closure's state array.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class OrderBundleClosure extends AroundClosure {
    public OrderBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Slot order is fixed as target, Bundle, then JoinPoint; a slot holding the wrong type
        // throws ClassCastException at the cast.
        com.bramenia.tutor.module.order.GiftSpreadDetailFragment.onCreateBody(
                (com.bramenia.tutor.module.order.GiftSpreadDetailFragment) temp[0],
                (android.os.Bundle) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
