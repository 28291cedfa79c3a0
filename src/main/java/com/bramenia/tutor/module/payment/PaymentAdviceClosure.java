/*
 * On proceed, calls CMBPayFragment.getCmbPayInfoAspect with the captured fragment and join point
 * and returns its result to the around advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAdviceClosure extends AroundClosure {
	public PaymentAdviceClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		// Slot 0 must be a CMBPayFragment, not a BaseOpenOrderFragment like most sibling closures.
		ret  = CMBPayFragment.getCmbPayInfoAspect(((CMBPayFragment) state[0]), ((JoinPoint) state[1]));
		return ret;
	}
}
