/*
 * Holds the fragment and join point for a refresh call and runs BaseOpenOrderFragment.refresh with
 * them when the around advice proceeds.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClosure extends AroundClosure {
	public RefreshClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		// refresh yields no value, so null goes back.
		BaseOpenOrderFragment.refresh(((BaseOpenOrderFragment) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
