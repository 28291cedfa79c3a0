/*
 * Returns MomentAspect.infoReturnBody's result to AspectJ around advice, passing the aspect, the
 * ApiResponse in state[1] and the join point in state[2].
 */
package com.bramenia.tutor.module.moment.aspect2;

import com.bramenia.tutor.infra.api.base.ApiResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InfoReturnClosure extends AroundClosure {
	public InfoReturnClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return MomentAspect.infoReturnBody((MomentAspect) state[0], (ApiResponse) state[1], (JoinPoint) state[2]);
	}
}
