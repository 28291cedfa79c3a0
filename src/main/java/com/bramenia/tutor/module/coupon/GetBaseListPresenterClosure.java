/*
 * Around closure for getBaseListPresenter: run passes the fragment and JoinPoint in state to
 * doGetBaseListPresenter and returns its presenter.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetBaseListPresenterClosure extends AroundClosure {
    public GetBaseListPresenterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return InvalidCouponListFragment.doGetBaseListPresenter((InvalidCouponListFragment) state[0], (JoinPoint) state[1]);
    }
}
