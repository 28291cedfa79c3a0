/*
 * Calls MomentItemBinder.flagReturnBody with the binder and join point from state, and boxes the
 * boolean result with Conversions for the advice.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlagReturnClosure extends AroundClosure {
	public FlagReturnClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(MomentItemBinder.flagReturnBody((MomentItemBinder) state[0], (JoinPoint) state[1]));
	}
}
