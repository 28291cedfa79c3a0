/*
 * Unpacks fragment, adapter view, clicked view, boxed position, boxed id and join point, unboxing
 * position to int and id to long for OrderListFragment.onItemClickImpl; run declares Throwable so
 * checked exceptions pass through.
 */
package com.bramenia.tutor.module.order;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderListItemClickClosure extends AroundClosure {
    public OrderListItemClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) throws Throwable {
        Object[] obj = this.state;
        OrderListFragment.onItemClickImpl((OrderListFragment) obj[0], (AdapterView) obj[1], (View) obj[2], Conversions.intValue(obj[3]), Conversions.longValue(obj[4]), (JoinPoint) obj[5]);
        return null;
    }
}
