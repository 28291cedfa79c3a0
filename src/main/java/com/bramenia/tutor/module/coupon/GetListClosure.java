/*
 * Runs CouponListFragment.getList with the fragment and join point from the stored state, and
 * returns whatever list that method produces.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetListClosure extends AroundClosure {
    public GetListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        return CouponListFragment.getList((CouponListFragment) state[0], (JoinPoint) state[1]);
    }
}
