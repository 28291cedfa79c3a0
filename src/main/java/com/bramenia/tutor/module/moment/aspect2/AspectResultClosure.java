/*
 * AspectJ around advice calls run to get MomentAspect.aspectResultBody's value, with state[0] as
 * the aspect and state[1] as the join point.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectResultClosure extends AroundClosure {
	public AspectResultClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return MomentAspect.aspectResultBody((MomentAspect) state[0], (JoinPoint) state[1]);
	}
}
