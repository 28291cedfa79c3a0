/*
 * Replays TransferableLessonListPresenter.checkTransferCourseToAdvice with the presenter, a
 * LessonListItem, a String and the JoinPoint.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferablePresenterLessonStringClosure extends AroundClosure {
    public TransferablePresenterLessonStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The LessonListItem and String keep their positions, slots 1 and 2; a type mismatch in
        // either throws ClassCastException before the body runs.
        com.bramenia.tutor.module.order.TransferableLessonListPresenter.checkTransferCourseToAdvice(
                (com.bramenia.tutor.module.order.TransferableLessonListPresenter) temp[0],
                (com.bramenia.tutor.model.common.lesson.LessonListItem) temp[1],
                (java.lang.String) temp[2],
                (org.aspectj.lang.JoinPoint) temp[3]
        );
        return null;
    }
}
