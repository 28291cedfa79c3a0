/*
 * Around-closure whose run ignores its argument, reads the fragment and JoinPoint from state slots
 * 0 and 1, and calls FeedbackFragment.submitBody, returning null.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackSubmitClosure extends AroundClosure {
    public FeedbackSubmitClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        FeedbackFragment.submitBody((FeedbackFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
