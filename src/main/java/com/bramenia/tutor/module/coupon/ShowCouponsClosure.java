/*
 * Forwards to CouponListFragment.showCoupons with the fragment, the coupon list, an unboxed
 * boolean and the join point from state. It declares Throwable so anything showCoupons throws
 * passes out unchanged.
 */
package com.bramenia.tutor.module.coupon;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowCouponsClosure extends AroundClosure {
    public ShowCouponsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) throws Throwable {
        Object[] state = this.state;
        CouponListFragment.showCoupons((CouponListFragment) state[0], (List) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
