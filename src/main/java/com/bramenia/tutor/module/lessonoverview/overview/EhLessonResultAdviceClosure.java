/*
 * Resumes LessonOverviewPresenter.createOpenOrderBody for AspectJ around advice and returns its
 * result.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhLessonResultAdviceClosure extends AroundClosure {
    public EhLessonResultAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 0 is the Lesson itself, with no presenter instance in the state, and slot 1 is the
        // join point.
        return LessonOverviewPresenter.createOpenOrderBody((Lesson) objArr[0], (JoinPoint) objArr[1]);
    }
}
