/*
 * Around-closure whose run casts state slots 0 to 2 to the fragment, a raw List and the JoinPoint,
 * calls FeedbackFragment.listBody and returns null.
 */
package com.bramenia.tutor.module.feedback;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackListClosure extends AroundClosure {
    public FeedbackListClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.listBody((FeedbackFragment) objArr[0], (List) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
