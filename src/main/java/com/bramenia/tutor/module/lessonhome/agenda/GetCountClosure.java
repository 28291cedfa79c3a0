package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the count getter; the result is passed back directly as the Object that run returns.
 */
public class GetCountClosure extends AroundClosure {
	public GetCountClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		ret = AgendaDownloadFragment._getCount$aop2((AgendaDownloadFragment) state[0], (JoinPoint) state[1]);
		return ret;
	}
}
