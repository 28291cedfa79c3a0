/*
 * Runs PraisePresenterImpl.stringIntCallbackBody for AspectJ around advice; state holds the
 * presenter, a String, a boxed int unpacked by Conversions.intValue, an ApiClient.ResultListener
 * and the join point, and run returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StringIntCallbackAtClosure extends AroundClosure {
	public StringIntCallbackAtClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		PraisePresenterImpl.stringIntCallbackBody((PraisePresenterImpl) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
		return null;
	}
}
