package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the progress update body; state order is fragment, DownloadParams, join point, and run
 * always returns null.
 */
public class ItemUpdateClosure extends AroundClosure {
	public ItemUpdateClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		AgendaDownloadFragment._updateProgress$aop((AgendaDownloadFragment) state[0], (DownloadParams) state[1], (JoinPoint) state[2]);
		return ret;
	}
}
