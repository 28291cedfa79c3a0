/*
 * Around-closure whose run ignores its argument, reads the fragment and JoinPoint from state slots
 * 0 and 1, and calls FeedbackFragment.onStartBody.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackStartClosure extends AroundClosure {
    public FeedbackStartClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.onStartBody((FeedbackFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
