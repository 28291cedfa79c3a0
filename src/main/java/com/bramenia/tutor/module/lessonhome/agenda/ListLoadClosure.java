package com.bramenia.tutor.module.lessonhome.agenda;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the list loading body; state order is fragment, list, join point, and run always returns
 * null.
 */
public class ListLoadClosure extends AroundClosure {
	public ListLoadClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		AgendaDownloadFragment._loadList$aop((AgendaDownloadFragment) state[0], (List) state[1], (JoinPoint) state[2]);
		return ret;
	}
}
