/*
 * Resumes the click body of the fragment's nested DownloadClickListener with the clicked View.
 * Unlike the other closures here, state[0] is the listener, not the fragment.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
	public ViewClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// The click body gives back no value, so run returns null.
		AgendaDownloadFragment.DownloadClickListener.onClickBody$aop((AgendaDownloadFragment.DownloadClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return ret;
	}
}
