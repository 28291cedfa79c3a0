/*
 * Resumes LessonOverviewPresenter.checkOrderStateBody for AspectJ around advice with the captured
 * presenter and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhRefreshAdviceClosure extends AroundClosure {
    public EhRefreshAdviceClosure(Object[] state) {
        super(state);
    }

    /**
     * Declares Throwable so a failure in the body surfaces at the advice's proceed call.
     */
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        LessonOverviewPresenter.checkOrderStateBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
