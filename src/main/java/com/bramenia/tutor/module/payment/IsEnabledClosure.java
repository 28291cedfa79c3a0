/*
 * On proceed, runs BaseOpenOrderFragment.isEnabled with the captured fragment and join point and
 * returns its answer to the around advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsEnabledClosure extends AroundClosure {
	public IsEnabledClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		boolean flag_ret = BaseOpenOrderFragment.isEnabled(((BaseOpenOrderFragment) state[0]), ((JoinPoint) state[1]));
		// The boolean is boxed because run returns Object; the intercepted method unboxes it
		// again.
		ret  = Conversions.booleanObject(flag_ret);
		return ret;
	}
}
