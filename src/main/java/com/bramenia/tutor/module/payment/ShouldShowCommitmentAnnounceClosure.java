/*
 * On proceed, runs LessonOpenOrderPresenter.shouldShowCommitmentAnnounceAdvice for the captured
 * presenter and join point and returns the answer to the advice.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShouldShowCommitmentAnnounceClosure extends AroundClosure {
	public ShouldShowCommitmentAnnounceClosure(java.lang.Object[] args) {
		super(args);
	}
	
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = null;
		state = this.state;
		java.lang.Object ret;
		boolean flag_ret = LessonOpenOrderPresenter.shouldShowCommitmentAnnounceAdvice(((LessonOpenOrderPresenter) state[0]), ((JoinPoint) state[1]));
		// Boxed because run returns Object; shouldShowCommitmentAnnounce unboxes it again for its
		// boolean result.
		ret  = Conversions.booleanObject(flag_ret);
		return ret;
	}
}
