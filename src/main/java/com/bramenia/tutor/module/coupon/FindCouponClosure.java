/*
 * Forwards to CouponListFragment.findCoupon with an unboxed int, a Coupon and the join point taken
 * from state. No fragment instance is passed, and findCoupon's result becomes the closure's
 * result.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.model.common.coupon.Coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FindCouponClosure extends AroundClosure {
    public FindCouponClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        return CouponListFragment.findCoupon(Conversions.intValue(state[0]), (Coupon) state[1], (JoinPoint) state[2]);
    }
}
