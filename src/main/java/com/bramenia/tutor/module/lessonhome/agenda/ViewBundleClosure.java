/*
 * Resumes the fragment's two-argument onViewCreated with the View and Bundle captured in state, so
 * that around advice can proceed. run may throw whatever the body raises.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleClosure extends AroundClosure {
	public ViewBundleClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// Unlike OnViewCreatedClosure, this closure's state holds four slots: fragment, View,
		// Bundle, and finally the join point.
		AgendaDownloadFragment._onViewCreated$aop((AgendaDownloadFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
		return ret;
	}
}
