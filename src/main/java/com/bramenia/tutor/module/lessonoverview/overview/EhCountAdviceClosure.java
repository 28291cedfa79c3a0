/*
 * Resumes LessonOverviewPresenter.getLessonBody for AspectJ around advice and returns its result
 * unchanged.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhCountAdviceClosure extends AroundClosure {
    public EhCountAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slots 0 and 1 must be the presenter and the join point.
        return LessonOverviewPresenter.getLessonBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
    }
}
