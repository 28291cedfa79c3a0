/*
 * Runs PraisePresenterImpl.praiseActionBody for AspectJ around advice using the presenter and join
 * point held in state, then returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PraiseActionClosure extends AroundClosure {
	public PraiseActionClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PraisePresenterImpl.praiseActionBody((PraisePresenterImpl) state[0], (JoinPoint) state[1]);
		return null;
	}
}
