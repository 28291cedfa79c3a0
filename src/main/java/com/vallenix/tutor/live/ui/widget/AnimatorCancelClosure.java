/*
 * Lets an around advice proceed into QuizActionViewWrapperClosure7.onAnimationEndBody. run ignores
 * its arguments and reads the listener, the Animator and the JoinPoint from the captured state, in
 * that order.
 */
package com.vallenix.tutor.live.ui.widget;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnimatorCancelClosure extends AroundClosure {
	public AnimatorCancelClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		QuizActionViewWrapperClosure7.onAnimationEndBody((QuizActionViewWrapperClosure7) state[0], (Animator) state[1], (JoinPoint) state[2]);
		return null;
	}
}
