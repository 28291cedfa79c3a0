/*
 * Around closure for the static launch. Its state starts with the calling BaseFragment instead of
 * a list fragment instance. run unboxes requestCode and orderId and calls doLaunch, returning
 * null.
 */
package com.bramenia.tutor.module.coupon;

import com.bramenia.tutor.infra.fragment.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LaunchClosure extends AroundClosure {
    public LaunchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InvalidCouponListFragment.doLaunch((BaseFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
