/*
 * An AspectJ around closure that passes the saved fragment, Moment and join point to
 * MomentDetailFragment.loadedBody.
 */
package com.bramenia.tutor.module.moment.detail;

import com.bramenia.tutor.module.moment.model.Moment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentDetailLoadedClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      MomentDetailFragment.loadedBody((MomentDetailFragment) state[0], (Moment) state[1], (JoinPoint) state[2]);
		return null;
	}

	/**
	 * Slot order must be fragment, Moment, join point.
	 */
	public MomentDetailLoadedClosure(Object[] args) {
		super(args);
	}
}
