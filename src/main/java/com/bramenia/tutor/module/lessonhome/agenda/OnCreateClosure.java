package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the fragment's create body for around advice; state holds the fragment at index 0 and the
 * join point at 1.
 */
public class OnCreateClosure extends AroundClosure {
	public OnCreateClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		AgendaDownloadFragment._onCreate$aop((AgendaDownloadFragment) state[0], (JoinPoint) state[1]);
		return ret;
	}
}
