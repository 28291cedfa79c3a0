/*
 * On proceed, calls BaseOpenOrderFragment.getRequestCode with the captured fragment and join point
 * and returns the code to the around advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetRequestCodeClosure extends AroundClosure {
	public GetRequestCodeClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		int tmp_ret = BaseOpenOrderFragment.getRequestCode(((BaseOpenOrderFragment) state[0]), ((JoinPoint) state[1]));
		// run must return Object, so the int request code is boxed here and unboxed by the caller.
		ret  = Conversions.intObject(tmp_ret);
		return ret;
	}
}
