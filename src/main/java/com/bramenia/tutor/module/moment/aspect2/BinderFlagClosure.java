/*
 * Calls MomentItemBinder.binderFlagBody with the binder and join point from state, and boxes its
 * boolean through Conversions so run can return Object.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BinderFlagClosure extends AroundClosure {
	public BinderFlagClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(MomentItemBinder.binderFlagBody((MomentItemBinder) state[0], (JoinPoint) state[1]));
	}
}
