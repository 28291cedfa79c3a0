/*
 * On proceed, calls BaseOpenOrderFragment.getTitle with the captured fragment and join point and
 * hands its result back to the around advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetTitleClosure extends AroundClosure {
	public GetTitleClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		ret  = BaseOpenOrderFragment.getTitle(((BaseOpenOrderFragment) state[0]), ((JoinPoint) state[1]));
		return ret;
	}
}
