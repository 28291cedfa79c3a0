/*
 * Runs LessonOpenOrderPresenter.loadAddressIfNeedAdvice with the presenter, payment state, view
 * and join point captured in loadAddressIfNeed when the around advice proceeds.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadAddressIfNeedClosure extends AroundClosure {
	public LoadAddressIfNeedClosure(java.lang.Object[] args) {
		super(args);
	}
	
	/**
	 * Declared to throw Throwable, so failures in the advice propagate back through the aspect to
	 * the caller's catch.
	 */
	public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
		Object[] state = null;
		state = this.state;
		LessonOpenOrderPresenter.loadAddressIfNeedAdvice(((LessonOpenOrderPresenter) state[0]), ((OrderPaymentState) state[1]), ((IOpenOrderView) state[2]), ((JoinPoint) state[3]));
		return null;
	}
}
