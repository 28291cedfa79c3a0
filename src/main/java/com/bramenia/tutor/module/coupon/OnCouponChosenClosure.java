/*
 * Saved call to CouponListFragment.onCouponChosen with the fragment, the chosen Coupon and the
 * join point. run declares Throwable so that anything onCouponChosen throws can pass out.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.model.common.coupon.Coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCouponChosenClosure extends AroundClosure {
    public OnCouponChosenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) throws Throwable {
        Object[] state = this.state;
        CouponListFragment.onCouponChosen((CouponListFragment) state[0], (Coupon) state[1], (JoinPoint) state[2]);
        return null;
    }
}
