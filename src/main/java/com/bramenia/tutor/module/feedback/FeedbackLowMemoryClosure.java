/*
 * Around-closure whose run ignores its argument, reads the fragment and JoinPoint from state slots
 * 0 and 1, and calls FeedbackFragment.onLowMemoryBody.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackLowMemoryClosure extends AroundClosure {
    public FeedbackLowMemoryClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.onLowMemoryBody((FeedbackFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
