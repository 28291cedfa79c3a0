/*
 * Lets around advice proceed into the coupon click listener's click body. The state holds the
 * listener instance, the clicked view and the join point in slots zero to two.
 */
package com.bramenia.tutor.module.balance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceEViewClosure extends AroundClosure {
    public BalanceEViewClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		BalanceSummaryFragment.CouponClickListener.onClickBody((BalanceSummaryFragment.CouponClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
