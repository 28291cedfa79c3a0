/*
 * Lets AspectJ around advice invoke MomentItemBinder.contextArgBody with the binder, a Context and
 * the join point from state; run may throw Throwable.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextArgClosure extends AroundClosure {
	public ContextArgClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		MomentItemBinder.contextArgBody((MomentItemBinder) state[0], (Context) state[1], (JoinPoint) state[2]);
		return null;
	}
}
