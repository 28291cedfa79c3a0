/*
 * Around-closure for FeedbackFragment.booleanBody. run unpacks the fragment at index 0, a boxed
 * boolean at index 1 (unboxed by Conversions.booleanValue) and the JoinPoint at index 2.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeedbackBooleanClosure extends AroundClosure {
    public FeedbackBooleanClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.booleanBody((FeedbackFragment) objArr[0], Conversions.booleanValue(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
