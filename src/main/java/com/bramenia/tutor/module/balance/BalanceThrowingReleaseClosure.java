/*
 * Lets around advice proceed into the fragment's coupon-exchange setup body. The state is fragment
 * then join point, and exceptions from the body propagate through run unchanged.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceThrowingReleaseClosure extends AroundClosure {
    public BalanceThrowingReleaseClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		BalanceSummaryFragment.setupCouponExchangeBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
