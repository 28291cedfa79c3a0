/*
 * Runs PraisePresenterImpl.longArgBody with the presenter in state[0], a long unboxed from
 * state[1] via Conversions.longValue, and the join point in state[2].
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongArgClosure extends AroundClosure {
	public LongArgClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		PraisePresenterImpl.longArgBody((PraisePresenterImpl) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
