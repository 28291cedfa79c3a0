/*
 * Unpacks the fragment, the saved-state Bundle and the join point, in that order, and passes them
 * to OrderListFragment.setupViewsImpl; run returns null.
 */
package com.bramenia.tutor.module.order;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListSetupViewsClosure extends AroundClosure {
    public OrderListSetupViewsClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        OrderListFragment.setupViewsImpl((OrderListFragment) obj[0], (Bundle) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
