/*
 * Lets around advice proceed into the fragment's activity-result body. The closure state holds, in
 * order, the fragment, request code, result code, intent and join point.
 */
package com.bramenia.tutor.module.balance;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BalanceActivityResultClosure extends AroundClosure {
    public BalanceActivityResultClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		// Slots 1 and 2 come in boxed, so Conversions unboxes them to ints. The body returns
		// nothing, so run hands null back to the advice.
		BalanceSummaryFragment.onActivityResultBody((BalanceSummaryFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
		return null;
	}
}
