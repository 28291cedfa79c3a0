package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * State is receiver then JoinPoint.
 */
public class IntReturnClosure extends AroundClosure {
	public IntReturnClosure(Object[] args) {
		super(args);
	}

	/**
	 * The primitive int result is boxed with Conversions.intObject for the Object return.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.intObject(MomentItemBinder.intReturnBody((MomentItemBinder) state[0], (JoinPoint) state[1]));
	}
}
