/*
 * On proceed, calls BaseOpenOrderFragment.getCoupon with the captured fragment and join point and
 * hands its result back to the around advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetCouponClosure extends AroundClosure {
	public GetCouponClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		ret  = BaseOpenOrderFragment.getCoupon(((BaseOpenOrderFragment) state[0]), ((JoinPoint) state[1]));
		return ret;
	}
}
