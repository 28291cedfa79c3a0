/*
 * Returns MomentItemBinder.valueGetterBody's result to AspectJ around advice, using the binder in
 * state[0] and the join point in state[1].
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValueGetterClosure extends AroundClosure {
	public ValueGetterClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return MomentItemBinder.valueGetterBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
	}
}
