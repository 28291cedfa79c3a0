/*
 * Saved call to CouponListFragment.setLoading. It unpacks the fragment, an unboxed boolean loading
 * value and the join point, in that order.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetLoadingClosure extends AroundClosure {
    public SetLoadingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        CouponListFragment.setLoading((CouponListFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
