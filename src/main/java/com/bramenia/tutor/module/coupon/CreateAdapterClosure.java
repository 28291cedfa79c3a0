/*
 * Around closure for createAdapter: run casts state[0] to the fragment and state[1] to the
 * JoinPoint, then returns whatever doCreateAdapter builds.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateAdapterClosure extends AroundClosure {
    public CreateAdapterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return InvalidCouponListFragment.doCreateAdapter((InvalidCouponListFragment) state[0], (JoinPoint) state[1]);
    }
}
