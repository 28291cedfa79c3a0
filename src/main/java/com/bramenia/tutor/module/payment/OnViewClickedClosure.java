/*
 * On proceed, calls the static onClickAspect of BaseOpenOrderFragment.ViewClickListener with the
 * captured listener, clicked view and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickedClosure extends AroundClosure {
	public OnViewClickedClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		// Slot 0 holds the listener rather than a fragment; slot 1 is the clicked view.
		BaseOpenOrderFragment.ViewClickListener.onClickAspect(((com.bramenia.tutor.module.payment.BaseOpenOrderFragment.ViewClickListener) state[0]), ((android.view.View) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
