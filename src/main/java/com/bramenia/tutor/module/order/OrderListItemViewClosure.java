/*
 * Unpacks fragment, adapter, boxed position, convert view, parent and join point, unboxing the
 * position to int, and returns the view built by OrderListFragment.getItemViewImpl.
 */
package com.bramenia.tutor.module.order;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderListItemViewClosure extends AroundClosure {
    public OrderListItemViewClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        return OrderListFragment.getItemViewImpl((OrderListFragment) obj[0], (ListDataAdapter) obj[1], Conversions.intValue(obj[2]), (View) obj[3], (ViewGroup) obj[4], (JoinPoint) obj[5]);
    }
}
