/*
 * Runs MomentItemBinder.simpleActionBody on the binder and join point from state for AspectJ
 * around advice; run may throw Throwable and otherwise returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimpleActionClosure extends AroundClosure {
	public SimpleActionClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		MomentItemBinder.simpleActionBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
		return null;
	}
}
