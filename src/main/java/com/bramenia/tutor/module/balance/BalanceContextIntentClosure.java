/*
 * Proceeds into the fragment's broadcast-receive body with the context and intent captured at the
 * join point. The state order is fragment, context, intent, join point.
 */
package com.bramenia.tutor.module.balance;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceContextIntentClosure extends AroundClosure {
    public BalanceContextIntentClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
        Object[] state = this.state;
		// The casts fail if the state was packed in another order.
		BalanceSummaryFragment.onBroadcastReceiveBody((BalanceSummaryFragment) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
		return null;
	}
}
