/*
 * Lets an around advice proceed into QuizActionViewWrapperClosure8.invokeBody. It takes two
 * Integers and a JoinPoint from state slots 1 to 3 and returns the body's result.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizActionIntegerClosure extends AroundClosure {
	public QuizActionIntegerClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return QuizActionViewWrapperClosure8.invokeBody((QuizActionViewWrapperClosure8) state[0], (Integer) state[1], (Integer) state[2], (JoinPoint) state[3]);
	}
}
