/*
 * Around-closure whose run casts state slots 0 to 2 to the fragment, a String and the JoinPoint,
 * calls FeedbackFragment.stringBody and returns null.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackStringClosure extends AroundClosure {
    public FeedbackStringClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.stringBody((FeedbackFragment) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
