/*
 * Saved call to CouponListFragment.getCoupon. It takes the fragment and join point from state and
 * returns the coupon unchanged.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCouponClosure extends AroundClosure {
    public GetCouponClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        return CouponListFragment.getCoupon((CouponListFragment) state[0], (JoinPoint) state[1]);
    }
}
