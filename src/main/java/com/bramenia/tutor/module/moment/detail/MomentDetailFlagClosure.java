/*
 * An AspectJ around closure that passes the saved fragment, boolean flag and join point to
 * MomentDetailFragment.flagBody.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MomentDetailFlagClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      // Slot 1 is a boxed Boolean that Conversions.booleanValue unboxes.
      MomentDetailFragment.flagBody((MomentDetailFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}

	public MomentDetailFlagClosure(Object[] args) {
		super(args);
	}
}
