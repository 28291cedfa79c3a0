/*
 * Lets around advice resume the fragment's boolean select by replaying values captured in the
 * state array. The args passed to run are never read.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanSelectClosure extends AroundClosure {
	public BooleanSelectClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// The slot order is fixed: fragment, then the flag, which is unboxed here, then the join
		// point.
		AgendaDownloadFragment._select$aop1((AgendaDownloadFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return ret;
	}
}
