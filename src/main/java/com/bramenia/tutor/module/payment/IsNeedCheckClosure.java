/*
 * On proceed, runs BaseOpenOrderFragment.isNeedCheck with the captured fragment and join point and
 * returns its answer boxed.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsNeedCheckClosure extends AroundClosure {
	public IsNeedCheckClosure(java.lang.Object[] args) {
		super(args);
	}
	
	/**
	 * Declared to throw Throwable, so anything isNeedCheck throws passes straight back through the
	 * around advice.
	 */
	public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		boolean flag_ret = BaseOpenOrderFragment.isNeedCheck(((BaseOpenOrderFragment) state[0]), ((JoinPoint) state[1]));
		ret  = Conversions.booleanObject(flag_ret);
		return ret;
	}
}
