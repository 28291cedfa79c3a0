/*
 * An AspectJ around closure that passes the saved binder, Moment and join point to
 * MomentItemBinder.momentBody and returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import com.bramenia.tutor.module.moment.model.Moment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      MomentItemBinder.momentBody((MomentItemBinder) state[0], (Moment) state[1], (JoinPoint) state[2]);
		return null;
	}

	/**
	 * Slot order must be binder, Moment, join point.
	 */
	public MomentClosure(Object[] args) {
		super(args);
	}
}
