/*
 * Resumes LessonOverviewPresenter.detachViewBody for AspectJ around advice with presenter,
 * contract view and join point from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhCallbackSetAdviceClosure extends AroundClosure {
    public EhCallbackSetAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Only the constructor array is read; arguments given to run are ignored.
        LessonOverviewPresenter.detachViewBody((LessonOverviewPresenter) objArr[0], (LessonOverviewContract.View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
