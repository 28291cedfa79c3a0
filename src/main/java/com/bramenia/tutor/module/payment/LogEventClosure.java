/*
 * Holds the fragment, event name and join point for a logEvent call and runs
 * BaseOpenOrderFragment.logEvent with them on proceed.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogEventClosure extends AroundClosure {
	public LogEventClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		// Slot 1 must hold a String; the join point comes last.
		BaseOpenOrderFragment.logEvent(((BaseOpenOrderFragment) state[0]), ((java.lang.String) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
