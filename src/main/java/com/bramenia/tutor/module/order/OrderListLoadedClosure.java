/*
 * Unpacks the fragment, the loaded list, a boxed flag and the join point, unboxing the flag for
 * OrderListFragment.onListLoadedImpl; run declares Throwable and returns null.
 */
package com.bramenia.tutor.module.order;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderListLoadedClosure extends AroundClosure {
    public OrderListLoadedClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) throws Throwable {
        Object[] obj = this.state;
        OrderListFragment.onListLoadedImpl((OrderListFragment) obj[0], (List) obj[1], Conversions.booleanValue(obj[2]), (JoinPoint) obj[3]);
        return null;
    }
}
