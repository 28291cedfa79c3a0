/*
 * Resumes LessonOverviewPresenter.createOrderCheckRequestBodyFromLessonBody for AspectJ around
 * advice and returns its result unchanged.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhResultAdviceClosure extends AroundClosure {
    public EhResultAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Reads the presenter from slot 0 and the join point from slot 1.
        return LessonOverviewPresenter.createOrderCheckRequestBodyFromLessonBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
    }
}
