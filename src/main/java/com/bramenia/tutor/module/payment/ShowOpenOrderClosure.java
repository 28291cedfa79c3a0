/*
 * Replays BaseOpenOrderFragment.showOpenOrder with the captured fragment, order payment state and
 * join point when the around advice proceeds.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowOpenOrderClosure extends AroundClosure {
	public ShowOpenOrderClosure(java.lang.Object[] args) {
		super(args);
	}
	
	/**
	 * Declared to throw Throwable, so anything showOpenOrder throws passes back through the
	 * advice.
	 */
	public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
		Object[] state = null;
		state = this.state;
		BaseOpenOrderFragment.showOpenOrder(((BaseOpenOrderFragment) state[0]), ((OrderPaymentState) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
