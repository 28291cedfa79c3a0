/*
 * Resumes LessonOverviewPresenter.clickSharedButtonBody for AspectJ around advice with the
 * captured presenter and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhStartAdviceClosure extends AroundClosure {
    public EhStartAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Always returns null to the advice.
        LessonOverviewPresenter.clickSharedButtonBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
