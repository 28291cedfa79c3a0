/*
 * Resumes LessonOverviewPresenter.fetchDualLessonConfigBody for AspectJ around advice using the
 * captured presenter and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhClearAdviceClosure extends AroundClosure {
    public EhClearAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // The advice receives null regardless of what the call does.
        LessonOverviewPresenter.fetchDualLessonConfigBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
