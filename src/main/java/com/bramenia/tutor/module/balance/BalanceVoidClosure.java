/*
 * Lets around advice proceed into the fragment's balance-label setup body. The state holds the
 * fragment and join point, and any thrown exception reaches the advice.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceVoidClosure extends AroundClosure {
    public BalanceVoidClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		BalanceSummaryFragment.setupBalanceLabelBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
