/*
 * Proceeds into TransferableLessonListPresenter.onConfirmTransferCourseToAdvice with the stored
 * presenter and LessonListItem.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferablePresenterLessonClosure extends AroundClosure {
    public TransferablePresenterLessonClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The target is the presenter rather than a fragment; slot 1 must be a LessonListItem or
        // null, and slot 2 the JoinPoint.
        com.bramenia.tutor.module.order.TransferableLessonListPresenter.onConfirmTransferCourseToAdvice(
                (com.bramenia.tutor.module.order.TransferableLessonListPresenter) temp[0],
                (com.bramenia.tutor.model.common.lesson.LessonListItem) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
