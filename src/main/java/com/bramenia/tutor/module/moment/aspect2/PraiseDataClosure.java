/*
 * Returns PraisePresenterImpl.praiseDataBody's result to AspectJ around advice, with the presenter
 * in state[0] and the join point in state[1].
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PraiseDataClosure extends AroundClosure {
	public PraiseDataClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return PraisePresenterImpl.praiseDataBody((PraisePresenterImpl) state[0], (JoinPoint) state[1]);
	}
}
