/*
 * Runs CouponListFragment.onCouponAction with the fragment, a Coupon, a String and the join point
 * read from state in that order. Nothing is returned.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.model.common.coupon.Coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCouponActionClosure extends AroundClosure {
    public OnCouponActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        CouponListFragment.onCouponAction((CouponListFragment) state[0], (Coupon) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
