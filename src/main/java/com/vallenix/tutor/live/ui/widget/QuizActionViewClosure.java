/*
 * Lets an around advice proceed into QuizActionViewWrapperClosure3.onClickBody. run ignores its
 * arguments and passes along the listener, the clicked View and the JoinPoint from the state.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizActionViewClosure extends AroundClosure {
	public QuizActionViewClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		QuizActionViewWrapperClosure3.onClickBody((QuizActionViewWrapperClosure3) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
