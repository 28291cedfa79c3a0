/*
 * Replays BaseOpenOrderFragment.onCreate with the captured fragment, Bundle and join point when
 * the around advice proceeds.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
	public OnCreateClosure(java.lang.Object[] args) {
		super(args);
	}
	
	/**
	 * Declared to throw Throwable, so anything onCreate throws passes back through the advice.
	 */
	public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
		Object[] state = null;
		state = this.state;
		BaseOpenOrderFragment.onCreate(((BaseOpenOrderFragment) state[0]), ((android.os.Bundle) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
