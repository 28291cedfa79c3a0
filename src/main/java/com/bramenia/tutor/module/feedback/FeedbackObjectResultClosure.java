/*
 * Around-closure whose run passes the fragment and JoinPoint from state slots 0 and 1 to
 * objectResultBody and returns that result unchanged.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackObjectResultClosure extends AroundClosure {
    public FeedbackObjectResultClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) {
        Object[] objArr = this.state;
        return FeedbackFragment.objectResultBody((FeedbackFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
