/*
 * Resumes LessonOverviewPresenter.attachViewBody for AspectJ around advice, passing the captured
 * LessonOverviewContract.View along with presenter and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhCallbackAdviceClosure extends AroundClosure {
    public EhCallbackAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Null is returned, so no result reaches the advice.
        LessonOverviewPresenter.attachViewBody((LessonOverviewPresenter) objArr[0], (LessonOverviewContract.View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
