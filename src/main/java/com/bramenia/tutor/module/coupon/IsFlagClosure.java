/*
 * Saved call to CouponListFragment.isFlag. The boolean result is boxed with
 * Conversions.booleanObject because run returns Object.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsFlagClosure extends AroundClosure {
    public IsFlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        return Conversions.booleanObject(CouponListFragment.isFlag((CouponListFragment) state[0], (JoinPoint) state[1]));
    }
}
