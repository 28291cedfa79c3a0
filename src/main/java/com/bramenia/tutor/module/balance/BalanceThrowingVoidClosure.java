/*
 * Lets around advice proceed into the fragment's coupon setup body. The state is fragment then
 * join point, and exceptions propagate because run declares Throwable.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceThrowingVoidClosure extends AroundClosure {
    public BalanceThrowingVoidClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		BalanceSummaryFragment.setupCouponBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
