/*
 * Resumes LessonOverviewPresenter.doAdd2CartBody for AspectJ around advice using the presenter and
 * join point stored at construction.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhPauseAdviceClosure extends AroundClosure {
    public EhPauseAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Null goes back to the advice.
        LessonOverviewPresenter.doAdd2CartBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
