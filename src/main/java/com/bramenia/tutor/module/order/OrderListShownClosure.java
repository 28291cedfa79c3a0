/*
 * Unpacks the fragment and join point from its state and calls OrderListFragment.onShownImpl with
 * them; run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListShownClosure extends AroundClosure {
    public OrderListShownClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        OrderListFragment.onShownImpl((OrderListFragment) obj[0], (JoinPoint) obj[1]);
        return null;
    }
}
