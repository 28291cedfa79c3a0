/*
 * Runs LessonOpenOrderPresenter.onOpenOrderModelReadyAdvice with the presenter, payment state,
 * view and join point captured in onOpenOrderModelReady when the around advice proceeds.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnOpenOrderModelReadyClosure extends AroundClosure {
	public OnOpenOrderModelReadyClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
		Object[] state = null;
		state = this.state;
		// The four slots must follow the array order built in onOpenOrderModelReady, or the casts
		// throw ClassCastException.
		LessonOpenOrderPresenter.onOpenOrderModelReadyAdvice(((LessonOpenOrderPresenter) state[0]), ((OrderPaymentState) state[1]), ((IOpenOrderView) state[2]), ((JoinPoint) state[3]));
		return null;
	}
}
