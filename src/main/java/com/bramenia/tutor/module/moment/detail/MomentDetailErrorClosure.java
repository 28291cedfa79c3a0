/*
 * An AspectJ around closure that forwards the saved fragment, NetApiException and join point to
 * MomentDetailFragment.errorBody, then returns null.
 */
package com.bramenia.tutor.module.moment.detail;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentDetailErrorClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      MomentDetailFragment.errorBody((MomentDetailFragment) state[0], (NetApiException) state[1], (JoinPoint) state[2]);
		return null;
	}

	/**
	 * Slot order must be fragment, exception, join point.
	 */
	public MomentDetailErrorClosure(Object[] args) {
		super(args);
	}
}
