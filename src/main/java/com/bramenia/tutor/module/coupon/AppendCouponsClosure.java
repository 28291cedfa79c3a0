/*
 * Holds a saved call to CouponListFragment.appendCoupons. When the aspect proceeds, run unpacks
 * the fragment, list, unboxed boolean flag and join point from the stored state array, in that
 * order, and ignores its own argument.
 */
package com.bramenia.tutor.module.coupon;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppendCouponsClosure extends AroundClosure {
    public AppendCouponsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) throws Throwable {
        Object[] state = this.state;
        CouponListFragment.appendCoupons((CouponListFragment) state[0], (List) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
