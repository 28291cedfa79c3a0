/*
 * Runs LessonOpenOrderPresenter.loadWithOpenOrderAdvice with the presenter, OpenOrder and join
 * point captured in loadWithOpenOrder when the around advice proceeds.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadWithOpenOrderClosure extends AroundClosure {
	public LoadWithOpenOrderClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
		Object[] state = null;
		state = this.state;
		// Slots must be presenter, order, join point, the order loadWithOpenOrder fills them in.
		LessonOpenOrderPresenter.loadWithOpenOrderAdvice(((LessonOpenOrderPresenter) state[0]), ((OpenOrder) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
