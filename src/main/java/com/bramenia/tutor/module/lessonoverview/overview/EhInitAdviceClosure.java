/*
 * Resumes LessonOverviewPresenter.clickAssessmentButtonBody for AspectJ around advice with the
 * presenter and join point captured at construction.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhInitAdviceClosure extends AroundClosure {
    public EhInitAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Returns null; nothing from the call is forwarded.
        LessonOverviewPresenter.clickAssessmentButtonBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
