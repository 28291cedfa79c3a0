package com.bramenia.tutor.module.lessonhome.agenda;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the restore body; state order is fragment, saved Bundle, join point, and run always
 * returns null.
 */
public class BundleRestoreClosure extends AroundClosure {
	public BundleRestoreClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		AgendaDownloadFragment._doRestore$aop((AgendaDownloadFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return ret;
	}
}
