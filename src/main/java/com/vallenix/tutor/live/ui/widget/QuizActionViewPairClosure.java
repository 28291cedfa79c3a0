/*
 * Lets an around advice proceed into QuizActionViewWrapper.createDragHelper_aroundBody24. The
 * wrapper, two Views and the JoinPoint come from state slots 0 to 3, in that order.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizActionViewPairClosure extends AroundClosure {
	public QuizActionViewPairClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		QuizActionViewWrapper.createDragHelper_aroundBody24((QuizActionViewWrapper) state[0], (View) state[1], (View) state[2], (JoinPoint) state[3]);
		return null;
	}
}
