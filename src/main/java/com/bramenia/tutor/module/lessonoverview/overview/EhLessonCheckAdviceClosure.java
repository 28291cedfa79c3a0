/*
 * Resumes LessonOverviewPresenter.shouldFetchDualLessonConfigBody for AspectJ around advice,
 * passing the captured Lesson and boxing the boolean answer.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EhLessonCheckAdviceClosure extends AroundClosure {
    public EhLessonCheckAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Conversions.booleanObject wraps the primitive because run returns Object, so a false
        // answer travels as a boxed Boolean.
        return Conversions.booleanObject(LessonOverviewPresenter.shouldFetchDualLessonConfigBody((LessonOverviewPresenter) objArr[0], (Lesson) objArr[1], (JoinPoint) objArr[2]));
    }
}
