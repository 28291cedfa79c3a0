/*
 * Runs MomentItemBinder.booleanFlagBody for AspectJ around advice, unboxing state[1] to a boolean
 * with Conversions; state[0] is the binder and state[2] the join point.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanFlagClosure extends AroundClosure {
	public BooleanFlagClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		MomentItemBinder.booleanFlagBody((MomentItemBinder) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
