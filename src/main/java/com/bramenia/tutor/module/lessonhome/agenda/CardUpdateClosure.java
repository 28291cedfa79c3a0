package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the card update body; state order is fragment, DownloadViewObject, join point, and run
 * always returns null.
 */
public class CardUpdateClosure extends AroundClosure {
	public CardUpdateClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		AgendaDownloadFragment._updateCard$aop((AgendaDownloadFragment) state[0], (DownloadViewObject) state[1], (JoinPoint) state[2]);
		return ret;
	}
}
