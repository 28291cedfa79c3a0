/*
 * Lets an around advice proceed into QuizActionViewWrapperClosure7.onAnimationStartBody. run
 * ignores its arguments and unpacks the listener, the Animator and the JoinPoint from state slots
 * 0 to 2.
 */
package com.vallenix.tutor.live.ui.widget;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnimatorEndClosure extends AroundClosure {
	public AnimatorEndClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		QuizActionViewWrapperClosure7.onAnimationStartBody((QuizActionViewWrapperClosure7) state[0], (Animator) state[1], (JoinPoint) state[2]);
		return null;
	}
}
