/*
 * Resumes LessonOverviewPresenter.checkDualLessonAndAdd2CartBody for AspectJ around advice with
 * the captured presenter and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhStopAdviceClosure extends AroundClosure {
    public EhStopAdviceClosure(Object[] state) {
        super(state);
    }

    /**
     * Declares Throwable so exceptions from the body reach the caller of proceed.
     */
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        LessonOverviewPresenter.checkDualLessonAndAdd2CartBody((LessonOverviewPresenter) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
