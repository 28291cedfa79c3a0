/*
 * Lets around advice proceed into the fragment's view-created body. The state holds, in order, the
 * fragment, the created view, the saved-state bundle and the join point.
 */
package com.bramenia.tutor.module.balance;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceViewBundleClosure extends AroundClosure {
    public BalanceViewBundleClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
		// The bundle slot may hold whatever was captured, and the cast does not check it for null.
		BalanceSummaryFragment.onViewCreatedBody((BalanceSummaryFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
		return null;
	}
}
