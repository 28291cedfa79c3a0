/*
 * Around closure for getLayoutResId. run must return an Object, so it boxes the int from
 * doGetLayoutResId with Conversions.intObject, and the fragment unboxes it again.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetLayoutResIdClosure extends AroundClosure {
    public GetLayoutResIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(InvalidCouponListFragment.doGetLayoutResId((InvalidCouponListFragment) state[0], (JoinPoint) state[1]));
    }
}
