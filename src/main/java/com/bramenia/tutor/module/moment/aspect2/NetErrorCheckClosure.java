/*
 * Calls PraisePresenterImpl.netErrorCheckBody with the presenter, a long unboxed from state[1],
 * the NetApiException in state[2] and the join point, then boxes its boolean result for the
 * advice.
 */
package com.bramenia.tutor.module.moment.aspect2;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NetErrorCheckClosure extends AroundClosure {
	public NetErrorCheckClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(PraisePresenterImpl.netErrorCheckBody((PraisePresenterImpl) state[0], Conversions.longValue(state[1]), (NetApiException) state[2], (JoinPoint) state[3]));
	}
}
