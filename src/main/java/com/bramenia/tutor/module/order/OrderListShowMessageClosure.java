/*
 * Unpacks the fragment, the message string and the join point and passes them to
 * OrderListFragment.showMessageImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListShowMessageClosure extends AroundClosure {
    public OrderListShowMessageClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        OrderListFragment.showMessageImpl((OrderListFragment) obj[0], (String) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
