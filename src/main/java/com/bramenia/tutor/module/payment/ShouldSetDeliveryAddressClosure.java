/*
 * On proceed, runs LessonOpenOrderPresenter.checkLessonItemsWithGift for the captured presenter,
 * so shouldSetDeliveryAddress answers from the order's gift flag.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShouldSetDeliveryAddressClosure extends AroundClosure {
	public ShouldSetDeliveryAddressClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		boolean flag_ret = LessonOpenOrderPresenter.checkLessonItemsWithGift(((LessonOpenOrderPresenter) state[0]), ((JoinPoint) state[1]));
		// Boxed because run returns Object; shouldSetDeliveryAddress unboxes it, and a presenter
		// without an order yields false.
		ret  = Conversions.booleanObject(flag_ret);
		return ret;
	}
}
