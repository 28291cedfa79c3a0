/*
 * Unpacks the fragment, the OpenOrder to pay and the join point, in that order, and passes them to
 * OrderListFragment.payOrderImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListPayOrderClosure extends AroundClosure {
    public OrderListPayOrderClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        OrderListFragment.payOrderImpl((OrderListFragment) obj[0], (OpenOrder) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
