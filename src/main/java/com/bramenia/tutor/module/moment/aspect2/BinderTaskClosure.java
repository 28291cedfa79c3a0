/*
 * Lets AspectJ around advice run MomentItemBinder.binderTaskBody on the binder and join point held
 * in state, returning null afterwards.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BinderTaskClosure extends AroundClosure {
	public BinderTaskClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentItemBinder.binderTaskBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
		return null;
	}
}
