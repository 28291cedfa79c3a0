/*
 * An AspectJ around closure that hands its saved binder, long value and join point to
 * MomentItemBinder.longValueBody.
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongValueClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
      // Slot 1 is a boxed long that Conversions.longValue unboxes.
      MomentItemBinder.longValueBody((MomentItemBinder) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
		return null;
	}

	public LongValueClosure(Object[] args) {
		super(args);
	}
}
