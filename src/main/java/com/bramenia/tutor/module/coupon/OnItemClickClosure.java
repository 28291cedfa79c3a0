/*
 * Around closure for onItemClick. run unboxes the position as an int and the row id as a long from
 * the state built by the fragment, calls doOnItemClick and returns null.
 */
package com.bramenia.tutor.module.coupon;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnItemClickClosure extends AroundClosure {
    public OnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InvalidCouponListFragment.doOnItemClick((InvalidCouponListFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
