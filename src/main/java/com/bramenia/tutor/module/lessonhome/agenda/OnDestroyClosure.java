package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the fragment's destroy body so around advice can run it on proceed; state[0] is the
 * fragment, state[1] the join point.
 */
public class OnDestroyClosure extends AroundClosure {
	public OnDestroyClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// A void body, so run always returns null.
		AgendaDownloadFragment._onDestroy$aop((AgendaDownloadFragment) state[0], (JoinPoint) state[1]);
		return ret;
	}
}
