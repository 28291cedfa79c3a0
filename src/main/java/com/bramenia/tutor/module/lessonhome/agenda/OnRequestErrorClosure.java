/*
 * Resumes the fragment's request-error handler for around advice. It rebuilds five arguments from
 * captured state: a NetApiException, two ints unboxed from slots 2 and 3, and a Kotlin Function0.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnRequestErrorClosure extends AroundClosure {
	public OnRequestErrorClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// The slot order must match the array exactly. If the two int slots were swapped, both
		// would still unbox without error, and the values would reach the handler in the wrong
		// order.
		AgendaDownloadFragment._onRequestError$aop((AgendaDownloadFragment) state[0], (NetApiException) state[1], Conversions.intValue(
				state[2]), Conversions.intValue(state[3]), (Function0) state[4], (JoinPoint) state[5]);
		return ret;
	}
}
