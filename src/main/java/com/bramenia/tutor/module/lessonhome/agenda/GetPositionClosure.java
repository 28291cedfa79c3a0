/*
 * Resumes the fragment's position getter from captured state for around advice. The primitive int
 * result is boxed so that run can return it.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetPositionClosure extends AroundClosure {
	public GetPositionClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		int ret$ = AgendaDownloadFragment._getPosition$aop4((AgendaDownloadFragment) state[0], (JoinPoint) state[1]);
		// Boxing is needed because run returns Object. For a position of 3, run returns Integer 3.
		ret = Conversions.intObject(ret$);
		return ret;
	}
}
