/*
 * An AspectJ around closure that passes only the saved binder and join point to
 * MomentItemBinder.noArgBody, then returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoArgClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      MomentItemBinder.noArgBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
		return null;
	}

	public NoArgClosure(Object[] args) {
		super(args);
	}
}
