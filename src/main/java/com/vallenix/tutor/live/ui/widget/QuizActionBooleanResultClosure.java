/*
 * Lets an around advice proceed into QuizActionViewWrapper.checkTipRetryShowing_aroundBody28. The
 * primitive result is boxed with Conversions.booleanObject so that run can return it as an Object.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizActionBooleanResultClosure extends AroundClosure {
	public QuizActionBooleanResultClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(QuizActionViewWrapper.checkTipRetryShowing_aroundBody28((QuizActionViewWrapper) state[0], (JoinPoint) state[1]));
	}
}
