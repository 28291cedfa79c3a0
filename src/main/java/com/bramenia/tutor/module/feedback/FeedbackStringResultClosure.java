/*
 * Around-closure whose run casts state slots 0 to 2 to the fragment, a String and the JoinPoint,
 * and returns stringResultBody's result directly to the advice.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackStringResultClosure extends AroundClosure {
    public FeedbackStringResultClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        return FeedbackFragment.stringResultBody((FeedbackFragment) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
    }
}
