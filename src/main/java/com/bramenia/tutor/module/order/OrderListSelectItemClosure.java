/*
 * Unpacks the fragment, the adapter view, a boxed position and the join point, unboxing the
 * position to int with Conversions.intValue for OrderListFragment.selectItemImpl; run returns
 * null.
 */
package com.bramenia.tutor.module.order;

import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderListSelectItemClosure extends AroundClosure {
    public OrderListSelectItemClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        OrderListFragment.selectItemImpl((OrderListFragment) obj[0], (AdapterView) obj[1], Conversions.intValue(obj[2]), (JoinPoint) obj[3]);
        return null;
    }
}
