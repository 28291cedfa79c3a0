/*
 * Lets around advice proceed into the fragment's balance-history setup body. run declares
 * Throwable, so any exception from the body passes straight to the advice.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceThrowingClosure extends AroundClosure {
    public BalanceThrowingClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		BalanceSummaryFragment.setupBalanceHistoryBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
