package com.bramenia.tutor.module.lessonhome.agenda;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the list refresh body; state order is fragment, list, join point, and run always returns
 * null.
 */
public class ListRefreshClosure extends AroundClosure {
	public ListRefreshClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		AgendaDownloadFragment._refreshList$aop((AgendaDownloadFragment) state[0], (List) state[1], (JoinPoint) state[2]);
		return ret;
	}
}
