/*
 * Unpacks the fragment, an order string, a boxed status and the join point, unboxing the status to
 * int for OrderListFragment.updateOrderStatusImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderListUpdateOrderStatusClosure extends AroundClosure {
    public OrderListUpdateOrderStatusClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        OrderListFragment.updateOrderStatusImpl((OrderListFragment) obj[0], (String) obj[1], Conversions.intValue(obj[2]), (JoinPoint) obj[3]);
        return null;
    }
}
