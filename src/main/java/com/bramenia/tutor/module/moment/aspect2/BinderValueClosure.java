/*
 * Hands AspectJ around advice the value of MomentItemBinder.binderValueBody for the binder in
 * state[0] and the join point in state[1].
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BinderValueClosure extends AroundClosure {
	public BinderValueClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return MomentItemBinder.binderValueBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
	}
}
