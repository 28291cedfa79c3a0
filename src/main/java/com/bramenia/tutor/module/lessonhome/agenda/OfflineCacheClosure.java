/*
 * Resumes the fragment's offline-cache handler, passing the OfflineCache captured in state[1], so
 * that around advice can proceed.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfflineCacheClosure extends AroundClosure {
	public OfflineCacheClosure(Object[] state) {
		super(state);
	}

	/**
	 * run declares throws Throwable, so any exception from the handler reaches whoever calls run.
	 */
	@Override
	public Object run(Object[] args) throws Throwable {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		AgendaDownloadFragment._offlineCache$aop((AgendaDownloadFragment) state[0], (OfflineCache) state[1], (JoinPoint) state[2]);
		return ret;
	}
}
