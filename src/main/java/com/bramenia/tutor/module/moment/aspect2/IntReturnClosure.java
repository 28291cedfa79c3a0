/*
 * An AspectJ around closure that calls MomentItemBinder.intReturnBody with the binder and join
 * point from its state.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntReturnClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Boxed with Conversions.intObject since run returns Object.
		return Conversions.intObject(MomentItemBinder.intReturnBody((MomentItemBinder) state[0], (JoinPoint) state[1]));
	}

	public IntReturnClosure(Object[] args) {
		super(args);
	}
}
