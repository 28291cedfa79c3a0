/*
 * Around closure for createHints: run passes the fragment (state[0]) and JoinPoint (state[1]) to
 * doCreateHints and returns its hints.
 */
package com.bramenia.tutor.module.coupon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateHintsClosure extends AroundClosure {
    public CreateHintsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return InvalidCouponListFragment.doCreateHints((InvalidCouponListFragment) state[0], (JoinPoint) state[1]);
    }
}
