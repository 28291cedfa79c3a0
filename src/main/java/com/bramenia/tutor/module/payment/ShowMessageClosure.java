/*
 * On proceed, runs BaseOpenOrderFragment.showMessage with the captured fragment, message text,
 * boolean flag, int value and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowMessageClosure extends AroundClosure {
	public ShowMessageClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		// Slots 2 and 3 hold boxed primitives, so they are unboxed to boolean and int before the
		// call.
		BaseOpenOrderFragment.showMessage(((BaseOpenOrderFragment) state[0]), ((java.lang.String) state[1]), Conversions.booleanValue(state[2]), Conversions.intValue(state[3]), ((org.aspectj.lang.JoinPoint) state[4]));
		return null;
	}
}
