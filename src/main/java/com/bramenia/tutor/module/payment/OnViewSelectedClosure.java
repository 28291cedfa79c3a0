/*
 * On proceed, calls the static onSelectAspect of BaseOpenOrderFragment.ViewSelectListener with the
 * captured listener, selected view and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewSelectedClosure extends AroundClosure {
	public OnViewSelectedClosure(java.lang.Object[] args) {
		super(args);
	}
	
	/**
	 * Declared to throw Throwable, so failures in onSelectAspect pass back through the advice.
	 */
	public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
		Object[] state = null;
		state = this.state;
		BaseOpenOrderFragment.ViewSelectListener.onSelectAspect(((com.bramenia.tutor.module.payment.BaseOpenOrderFragment.ViewSelectListener) state[0]), ((android.view.View) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
