/*
 * Runs CouponListFragment.getCount for the aspect. run must return an Object, so the int count is
 * boxed with Conversions.intObject, and the caller unboxes it again.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetCountClosure extends AroundClosure {
    public GetCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        return Conversions.intObject(CouponListFragment.getCount((CouponListFragment) state[0], (JoinPoint) state[1]));
    }
}
