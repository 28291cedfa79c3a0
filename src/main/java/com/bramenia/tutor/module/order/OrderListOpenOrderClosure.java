/*
 * Unpacks the fragment, the OrderListItem to open and the join point, in that order, and passes
 * them to OrderListFragment.openOrderImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListOpenOrderClosure extends AroundClosure {
    public OrderListOpenOrderClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        OrderListFragment.openOrderImpl((OrderListFragment) obj[0], (OrderListItem) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
