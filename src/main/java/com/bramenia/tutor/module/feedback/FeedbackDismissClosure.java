/*
 * Around-closure whose run ignores its argument, reads the fragment and JoinPoint from state slots
 * 0 and 1, and calls FeedbackFragment.dismissBody.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackDismissClosure extends AroundClosure {
    public FeedbackDismissClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        FeedbackFragment.dismissBody((FeedbackFragment) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
