/*
 * Lets an around advice proceed into QuizActionViewHolderBinder.invokeBody. The binder, the
 * QuizActionViewHolder and the JoinPoint come from the state, and the body's result is returned
 * unchanged.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizActionHolderClosure extends AroundClosure {
	public QuizActionHolderClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		return QuizActionViewHolderBinder.invokeBody((QuizActionViewHolderBinder) state[0], (QuizActionViewHolder) state[1], (JoinPoint) state[2]);
	}
}
