/*
 * Holds the fragment and join point for a showLoading call and runs
 * BaseOpenOrderFragment.showLoading with them when the around advice proceeds.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowLoadingClosure extends AroundClosure {
	public ShowLoadingClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		// Slot 0 must be the fragment and slot 1 the join point.
		BaseOpenOrderFragment.showLoading(((BaseOpenOrderFragment) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
