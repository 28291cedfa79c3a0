/*
 * Runs the static CouponListAdapter.CouponClickListener.handleClick for the aspect. It unpacks the
 * listener instance, the clicked View and the join point, in that order.
 */
package com.bramenia.tutor.module.coupon;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        CouponListAdapter.CouponClickListener.handleClick((CouponListAdapter.CouponClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
