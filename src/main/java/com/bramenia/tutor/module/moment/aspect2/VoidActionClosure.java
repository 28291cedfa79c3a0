/*
 * Runs MomentItemBinder.voidActionBody for AspectJ around advice on the binder and join point from
 * state, then returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidActionClosure extends AroundClosure {
	public VoidActionClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentItemBinder.voidActionBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
		return null;
	}
}
