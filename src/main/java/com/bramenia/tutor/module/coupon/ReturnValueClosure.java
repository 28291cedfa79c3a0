/*
 * Returns the result of CouponListFragment.createPresenter. Its only state entry is the join point
 * at index 0, which it reads straight from the inherited state field.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnValueClosure extends AroundClosure {
    public ReturnValueClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        return CouponListFragment.createPresenter((JoinPoint) state[0]);
    }
}
