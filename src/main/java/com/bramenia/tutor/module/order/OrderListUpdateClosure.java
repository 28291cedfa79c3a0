/*
 * Unpacks the fragment, the new list and the join point, in that order, and passes them to
 * OrderListFragment.updateListImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListUpdateClosure extends AroundClosure {
    public OrderListUpdateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        OrderListFragment.updateListImpl((OrderListFragment) obj[0], (List) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
