/*
 * An AspectJ around closure that runs MomentDetailFragment.countBody on the fragment and join
 * point in its state.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MomentDetailCountClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      // The int result is boxed because run returns Object.
      return Conversions.intObject(MomentDetailFragment.countBody((MomentDetailFragment) state[0], (JoinPoint) state[1]));
	}

	public MomentDetailCountClosure(Object[] args) {
		super(args);
	}
}
