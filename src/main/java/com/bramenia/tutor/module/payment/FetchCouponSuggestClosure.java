/*
 * Runs LessonOpenOrderPresenter.fetchCouponSuggestAdvice when the around advice built in
 * fetchCouponSuggest proceeds, passing the presenter, result callback and join point it captured.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FetchCouponSuggestClosure extends AroundClosure {
	public FetchCouponSuggestClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		LessonOpenOrderPresenter.fetchCouponSuggestAdvice(((LessonOpenOrderPresenter) state[0]), ((ValueCallback2) state[1]), ((JoinPoint) state[2]));
		// The advice method is void, so the around advice receives null.
		return null;
	}
}
