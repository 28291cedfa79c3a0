/*
 * Replays the fragment's list-loading call, with a Context and a List taken from the captured
 * state, so around advice can proceed to the original body.
 */
package com.bramenia.tutor.module.lessonhome.agenda;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextListClosure extends AroundClosure {
	public ContextListClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// target, arguments and join point captured when the closure was created
		Object[] state = this.state;
		Object ret = null;
		// There are four slots, in order: fragment, Context, List, JoinPoint. An array in any
		// other order fails the casts here with a ClassCastException.
		AgendaDownloadFragment._loadList$default$aop((AgendaDownloadFragment) state[0], (Context) state[1], (List) state[2], (JoinPoint) state[3]);
		return ret;
	}
}
