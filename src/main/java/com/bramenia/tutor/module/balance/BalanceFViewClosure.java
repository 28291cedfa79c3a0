/*
 * Lets around advice proceed into the coupon-exchange click handler. The state is unpacked as
 * listener, view and join point, and null is returned because the handler is void.
 */
package com.bramenia.tutor.module.balance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceFViewClosure extends AroundClosure {
    public BalanceFViewClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        final Object[] state = this.state;
        CouponExchangeClickListener.handleCouponExchange((CouponExchangeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
	}
}
