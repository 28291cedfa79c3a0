/*
 * On proceed, unpacks the fragment, OpenOrder and join point saved in its state and returns
 * whatever BaseOpenOrderFragment.createOrder produces.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateOrderClosure extends AroundClosure {
	public CreateOrderClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		// If the slot order differs from fragment, order, join point, this fails with
		// ClassCastException.
		ret  = BaseOpenOrderFragment.createOrder(((BaseOpenOrderFragment) state[0]), ((OpenOrder) state[1]), ((JoinPoint) state[2]));
		return ret;
	}
}
