/*
 * Saved call to CouponListFragment.refresh with the fragment and join point from state. run
 * declares Throwable so failures from refresh propagate.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClosure extends AroundClosure {
    public RefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) throws Throwable {
        Object[] state = this.state;
        CouponListFragment.refresh((CouponListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
