/*
 * Resumes LessonOverviewPresenter.setLessonBody for AspectJ around advice, passing the captured
 * Lesson to the presenter.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EhLessonUpdateAdviceClosure extends AroundClosure {
    public EhLessonUpdateAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slots 0, 1 and 2 hold presenter, Lesson and join point; null is returned to the advice.
        LessonOverviewPresenter.setLessonBody((LessonOverviewPresenter) objArr[0], (Lesson) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
