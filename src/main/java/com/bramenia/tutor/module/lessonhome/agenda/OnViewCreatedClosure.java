package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the no-argument view created variant; state holds only the fragment and the join point,
 * unlike ViewBundleClosure.
 */
public class OnViewCreatedClosure extends AroundClosure {
	public OnViewCreatedClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		AgendaDownloadFragment._onViewCreated$aop1((AgendaDownloadFragment) state[0], (JoinPoint) state[1]);
		return ret;
	}
}
