package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the selection getter; the result is passed back directly as the Object that run returns.
 */
public class GetSelectedClosure extends AroundClosure {
	public GetSelectedClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		ret = AgendaDownloadFragment._getSelected$aop3((AgendaDownloadFragment) state[0], (JoinPoint) state[1]);
		return ret;
	}
}
