/*
 * Lets around advice proceed into the fragment's coupon-status update body. The state holds the
 * fragment and join point, and the void body makes run return null.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceReleaseClosure extends AroundClosure {
    public BalanceReleaseClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		BalanceSummaryFragment.updateCouponStatusBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
