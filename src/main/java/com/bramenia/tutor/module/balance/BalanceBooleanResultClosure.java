/*
 * Lets around advice proceed into the fragment's host check. run reads the fragment and join point
 * from the state and boxes the boolean result for the advice.
 */
package com.bramenia.tutor.module.balance;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BalanceBooleanResultClosure extends AroundClosure {
    public BalanceBooleanResultClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		return Conversions.booleanObject(BalanceSummaryFragment.getHostIsTutorBody((BalanceSummaryFragment) state[0], (JoinPoint) state[1]));
	}
}
