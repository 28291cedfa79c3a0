/*
 * Lets an around advice proceed into QuizActionViewWrapper.doHideTipRetry_aroundBody26. The
 * wrapper and the JoinPoint come from state slots 0 and 1.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizActionJoinPointClosure extends AroundClosure {
	public QuizActionJoinPointClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		QuizActionViewWrapper.doHideTipRetry_aroundBody26((QuizActionViewWrapper) state[0], (JoinPoint) state[1]);
		return null;
	}
}
