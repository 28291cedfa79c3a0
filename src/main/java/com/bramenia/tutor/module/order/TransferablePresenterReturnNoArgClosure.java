/*
 * Proceeds into TransferableLessonListPresenter.baseListPresenterAdvice with the saved presenter
 * and JoinPoint, and returns its result.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferablePresenterReturnNoArgClosure extends AroundClosure {
    public TransferablePresenterReturnNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The state must hold the presenter in slot 0 and the JoinPoint in slot 1; run's args
        // parameter is not consulted.
        return com.bramenia.tutor.module.order.TransferableLessonListPresenter.baseListPresenterAdvice(
                (com.bramenia.tutor.module.order.TransferableLessonListPresenter) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
    }
}
