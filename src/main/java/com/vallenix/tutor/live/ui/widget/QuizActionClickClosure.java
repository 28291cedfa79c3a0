/*
 * Lets an around advice proceed into QuizBarMaskClickListener.onClickBody. run ignores its
 * arguments and passes along the listener, the clicked View and the JoinPoint from the state.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizActionClickClosure extends AroundClosure {
	public QuizActionClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		QuizBarMaskClickListener.onClickBody((QuizBarMaskClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
