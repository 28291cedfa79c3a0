/*
 * Resumes the fragment's setVisible call with the flag captured in state[1], which is unboxed
 * before the call. run always returns null.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetVisibleClosure extends AroundClosure {
	public SetVisibleClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// The slots are the fragment, the visibility flag and the join point, and the args given
		// to run are ignored.
		AgendaDownloadFragment._setVisible$aop((AgendaDownloadFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return ret;
	}
}
