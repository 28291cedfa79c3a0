/*
 * On proceed, unpacks the fragment, order payment state and join point from its captured state and
 * returns computeOrder's result to the around advice unchanged.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ComputeOrderClosure extends AroundClosure {
	public ComputeOrderClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		// The slot order must be fragment, payment state, join point, matching the array the
		// caller built.
		ret  = BaseOpenOrderFragment.computeOrder(((BaseOpenOrderFragment) state[0]), ((OrderPaymentState) state[1]), ((JoinPoint) state[2]));
		return ret;
	}
}
