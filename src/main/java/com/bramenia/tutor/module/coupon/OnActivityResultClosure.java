/*
 * Forwards to CouponListFragment.onActivityResult. It unpacks the fragment, two unboxed ints, the
 * Intent and the join point, in that order, and returns null because the target returns nothing.
 */
package com.bramenia.tutor.module.coupon;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnActivityResultClosure extends AroundClosure {
    public OnActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        CouponListFragment.onActivityResult((CouponListFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
