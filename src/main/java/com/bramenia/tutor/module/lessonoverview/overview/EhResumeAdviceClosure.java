/*
 * Resumes LessonOverviewPresenter.loginSuccessForAdd2CartBody for AspectJ around advice with the
 * presenter and join point captured at construction.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhResumeAdviceClosure extends AroundClosure {
    public EhResumeAdviceClosure(Object[] state) {
        super(state);
    }

    /**
     * Throwable lets any exception from the body propagate to the advice.
     */
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        LessonOverviewPresenter.loginSuccessForAdd2CartBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
