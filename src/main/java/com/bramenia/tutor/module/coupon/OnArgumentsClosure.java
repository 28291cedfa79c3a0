/*
 * Saved call to CouponListFragment.onArguments that passes on the fragment, the Bundle and the
 * join point from state. It returns null as a void call.
 */
package com.bramenia.tutor.module.coupon;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnArgumentsClosure extends AroundClosure {
    public OnArgumentsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        CouponListFragment.onArguments((CouponListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
