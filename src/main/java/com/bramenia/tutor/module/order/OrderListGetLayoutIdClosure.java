/*
 * Unpacks the fragment and join point, calls OrderListFragment.getLayoutIdImpl, and boxes its int
 * result with Conversions.intObject so run can return it.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderListGetLayoutIdClosure extends AroundClosure {
    public OrderListGetLayoutIdClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        return Conversions.intObject(OrderListFragment.getLayoutIdImpl((OrderListFragment) obj[0], (JoinPoint) obj[1]));
    }
}
