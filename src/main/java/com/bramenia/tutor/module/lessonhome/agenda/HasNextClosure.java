/*
 * Resumes the fragment's hasNext check from the captured fragment and join point, and hands its
 * boolean back as a Boolean object.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasNextClosure extends AroundClosure {
	public HasNextClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// state[0] holds the fragment and state[1] the join point; no slot holds an argument.
		boolean ret$ = AgendaDownloadFragment._hasNext$aop((AgendaDownloadFragment) state[0], (JoinPoint) state[1]);
		ret = Conversions.booleanObject(ret$);
		return ret;
	}
}
