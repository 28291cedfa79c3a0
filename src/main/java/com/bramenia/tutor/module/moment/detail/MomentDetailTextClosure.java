/*
 * An AspectJ around closure whose run returns the result of MomentDetailFragment.textBody for the
 * fragment and join point in its state.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomentDetailTextClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      return MomentDetailFragment.textBody((MomentDetailFragment) state[0], (JoinPoint) state[1]);
	}

	public MomentDetailTextClosure(Object[] args) {
		super(args);
	}
}
