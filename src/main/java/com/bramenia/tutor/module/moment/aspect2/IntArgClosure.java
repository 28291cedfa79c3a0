/*
 * Runs MomentItemBinder.intArgBody with the binder, an int unboxed from state[1] through
 * Conversions.intValue, and the join point in state[2].
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntArgClosure extends AroundClosure {
	public IntArgClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentItemBinder.intArgBody((MomentItemBinder) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
