/*
 * Resumes LessonOverviewPresenter.clickBookFullCourseButtonBody for AspectJ around advice with the
 * presenter and join point held in the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhBindAdviceClosure extends AroundClosure {
    public EhBindAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // The run parameter is ignored; both arguments come from the constructor array.
        LessonOverviewPresenter.clickBookFullCourseButtonBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
