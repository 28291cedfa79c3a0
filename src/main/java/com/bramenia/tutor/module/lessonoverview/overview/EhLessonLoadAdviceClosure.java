/*
 * Resumes LessonOverviewPresenter.fetchImportantNoticeIfNeedBody for AspectJ around advice with
 * the presenter and Lesson stored in the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhLessonLoadAdviceClosure extends AroundClosure {
    public EhLessonLoadAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot order is presenter, Lesson, join point; the run argument is ignored.
        LessonOverviewPresenter.fetchImportantNoticeIfNeedBody((LessonOverviewPresenter) objArr[0], (Lesson) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
