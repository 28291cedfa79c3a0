/*
 * Runs MomentAspect.stringIntCallbackBody for AspectJ around advice, unpacking state as aspect,
 * String, an int via Conversions.intValue, an ApiClient.ResultListener and the join point.
 */
package com.bramenia.tutor.module.moment.aspect2;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StringIntCallbackClosure extends AroundClosure {
	public StringIntCallbackClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentAspect.stringIntCallbackBody((MomentAspect) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
		return null;
	}
}
