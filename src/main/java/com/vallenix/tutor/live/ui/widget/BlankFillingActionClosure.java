/*
 * Lets an around advice proceed into QuizActionViewWrapperClosure5.onBlankFilledBody. run ignores
 * its arguments and unpacks the listener, the BlankFillingQuizAction and the JoinPoint from state
 * slots 0 to 2.
 */
package com.vallenix.tutor.live.ui.widget;

import com.vallenix.tutor.live.ui.widget.pressable.BlankFillingQuizAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlankFillingActionClosure extends AroundClosure {
	public BlankFillingActionClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		QuizActionViewWrapperClosure5.onBlankFilledBody((QuizActionViewWrapperClosure5) state[0], (BlankFillingQuizAction) state[1], (JoinPoint) state[2]);
		return null;
	}
}
