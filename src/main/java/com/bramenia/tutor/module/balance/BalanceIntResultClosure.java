/*
 * Lets around advice proceed into the fragment's layout-resource body. The state holds the
 * fragment and join point.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BalanceIntResultClosure extends AroundClosure {
    public BalanceIntResultClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		// The body returns a primitive int, which is boxed because run must return Object.
		return Conversions.intObject(BalanceSummaryFragment.getLayoutResIdBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]));
	}
}
