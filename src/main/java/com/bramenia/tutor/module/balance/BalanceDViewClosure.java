/*
 * Lets around advice proceed into the history click listener's click body. The state holds the
 * listener, the clicked view and the join point, in that order.
 */
package com.bramenia.tutor.module.balance;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceDViewClosure extends AroundClosure {
    public BalanceDViewClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		// The body is void, so run returns null to the advice.
		BalanceSummaryFragment.HistoryClickListener.onClickBody((BalanceSummaryFragment.HistoryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
