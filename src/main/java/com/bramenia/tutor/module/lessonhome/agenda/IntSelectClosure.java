/*
 * Resumes the fragment's int-taking select for around advice. The captured position in state[1] is
 * unboxed before the call.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntSelectClosure extends AroundClosure {
	public IntSelectClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// The select call's result is not kept, so ret stays null and run always returns null.
		AgendaDownloadFragment._select$aop0((AgendaDownloadFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return ret;
	}
}
