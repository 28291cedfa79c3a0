/*
 * Resumes LessonOverviewPresenter.checkLessonOrderStateBody for AspectJ around advice with the
 * captured presenter, Lesson and join point.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhLessonAdviceClosure extends AroundClosure {
    public EhLessonAdviceClosure(Object[] state) {
        super(state);
    }

    /**
     * Declares Throwable so any exception thrown by the body passes unchanged to the advice
     * calling proceed.
     */
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        LessonOverviewPresenter.checkLessonOrderStateBody((LessonOverviewPresenter) objArr[0], (Lesson) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
