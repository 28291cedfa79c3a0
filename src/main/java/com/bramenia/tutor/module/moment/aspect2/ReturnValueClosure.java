/*
 * Returns MomentItemBinder.returnValueBody's value to AspectJ around advice, reading the binder
 * and join point from state[0] and state[1].
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturnValueClosure extends AroundClosure {
	public ReturnValueClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return MomentItemBinder.returnValueBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
	}
}
