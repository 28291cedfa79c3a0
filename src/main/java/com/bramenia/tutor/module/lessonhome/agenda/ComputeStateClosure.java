package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the state computation; its result is returned as is, with no boxing, because it is already
 * an object.
 */
public class ComputeStateClosure extends AroundClosure {
	public ComputeStateClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		ret = AgendaDownloadFragment._computeState$aop1((AgendaDownloadFragment) state[0], (JoinPoint) state[1]);
		return ret;
	}
}
