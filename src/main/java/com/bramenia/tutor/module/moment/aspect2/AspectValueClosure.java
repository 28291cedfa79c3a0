/*
 * Gives AspectJ around advice the value of MomentAspect.aspectValueBody, called with the aspect in
 * state[0] and the join point in state[1].
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectValueClosure extends AroundClosure {
	public AspectValueClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return MomentAspect.aspectValueBody((MomentAspect) state[0], (JoinPoint) state[1]);
	}
}
