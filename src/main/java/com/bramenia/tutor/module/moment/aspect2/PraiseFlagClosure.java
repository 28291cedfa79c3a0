/*
 * Calls PraisePresenterImpl.praiseFlagBody on the presenter and join point from state, and wraps
 * its boolean with Conversions.booleanObject because run returns Object.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PraiseFlagClosure extends AroundClosure {
	public PraiseFlagClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(PraisePresenterImpl.praiseFlagBody((PraisePresenterImpl) state[0], (JoinPoint) state[1]));
	}
}
