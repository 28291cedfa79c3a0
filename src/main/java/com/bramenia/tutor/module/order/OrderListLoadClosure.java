/*
 * Unpacks the fragment and join point and calls OrderListFragment.loadListImpl; run declares
 * Throwable so checked exceptions pass through, and it returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListLoadClosure extends AroundClosure {
    public OrderListLoadClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) throws Throwable {
        Object[] obj = this.state;
        OrderListFragment.loadListImpl((OrderListFragment) obj[0], (JoinPoint) obj[1]);
        return null;
    }
}
