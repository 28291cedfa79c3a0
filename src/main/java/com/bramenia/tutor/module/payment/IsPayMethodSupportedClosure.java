/*
 * On proceed, asks BaseOpenOrderFragment.isPayMethodSupported about the captured PayMethod and
 * returns the answer boxed for the around advice.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.PayMethod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsPayMethodSupportedClosure extends AroundClosure {
	public IsPayMethodSupportedClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		// Three slots are expected: fragment, pay method, then join point; a different order makes
		// the casts throw.
		boolean flag_ret = BaseOpenOrderFragment.isPayMethodSupported(((BaseOpenOrderFragment) state[0]), ((PayMethod) state[1]), ((JoinPoint) state[2]));
		ret  = Conversions.booleanObject(flag_ret);
		return ret;
	}
}
