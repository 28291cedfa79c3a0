/*
 * An AspectJ around closure whose run returns the result of MomentItemBinder.objectReturnBody for
 * the binder and join point in its state.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectReturnClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      return MomentItemBinder.objectReturnBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
	}

	public ObjectReturnClosure(Object[] args) {
		super(args);
	}
}
