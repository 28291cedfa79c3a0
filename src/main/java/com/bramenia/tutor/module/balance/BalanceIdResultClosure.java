/*
 * Lets around advice proceed into the fragment's broadcast-filter body. Its result is passed back
 * to the advice without conversion.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceIdResultClosure extends AroundClosure {
    public BalanceIdResultClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		return BalanceSummaryFragment.getBroadcastFiltersBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]);
	}
}
