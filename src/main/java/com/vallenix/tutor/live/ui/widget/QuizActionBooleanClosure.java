/*
 * Lets an around advice proceed into QuizActionViewWrapperClosure2.onStateChangedBody. The boxed
 * flag in state slot 1 is unwrapped with Conversions.booleanValue before the call.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizActionBooleanClosure extends AroundClosure {
	public QuizActionBooleanClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		QuizActionViewWrapperClosure2.onStateChangedBody((QuizActionViewWrapperClosure2) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
