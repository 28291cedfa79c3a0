/*
 * Around-closure whose run ignores its argument, reads the fragment and JoinPoint from state slots
 * 0 and 1, and calls FeedbackFragment.onPauseBody, returning null.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackPauseClosure extends AroundClosure {
    public FeedbackPauseClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) throws Throwable {
        Object[] objArr = this.state;
        FeedbackFragment.onPauseBody((FeedbackFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
