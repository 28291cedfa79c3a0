/*
 * Resumes LessonOverviewPresenter.clickAdd2CartButtonBody for AspectJ around advice with the
 * captured presenter and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhReleaseAdviceClosure extends AroundClosure {
    public EhReleaseAdviceClosure(Object[] state) {
        super(state);
    }

    /**
     * Any exception from the body propagates; otherwise null is returned.
     */
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        LessonOverviewPresenter.clickAdd2CartButtonBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
