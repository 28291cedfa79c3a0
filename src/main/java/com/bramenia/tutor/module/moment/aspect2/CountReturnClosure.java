/*
 * An AspectJ around closure that runs MomentItemBinder.countReturnBody on the binder and join
 * point saved in its state.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CountReturnClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      // The int result is boxed because run must return an Object.
      return Conversions.intObject(MomentItemBinder.countReturnBody((MomentItemBinder) state[0], (JoinPoint) state[1]));
	}

	public CountReturnClosure(Object[] args) {
		super(args);
	}
}
