/*
 * Resumes LessonOverviewPresenter.checkAndShowPurchaseLoadingBody for AspectJ around advice with
 * the captured presenter and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhNotifyAdviceClosure extends AroundClosure {
    public EhNotifyAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // The run argument is unused; both values come from the constructor array.
        LessonOverviewPresenter.checkAndShowPurchaseLoadingBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
