/*
 * Lets around advice proceed into the fragment's launch-for-result body. The state holds the
 * fragment and join point, and run returns null after the call.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceStateClosure extends AroundClosure {
    public BalanceStateClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		BalanceSummaryFragment.launchForResultBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
