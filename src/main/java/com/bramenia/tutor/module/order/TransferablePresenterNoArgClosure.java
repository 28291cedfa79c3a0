/*
 * Calls TransferableLessonListPresenter.initBaseListPresenterAdvice with the stored presenter and
 * JoinPoint when run is invoked.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferablePresenterNoArgClosure extends AroundClosure {
    public TransferablePresenterNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Only slots 0 and 1 are read, and run always answers null.
        com.bramenia.tutor.module.order.TransferableLessonListPresenter.initBaseListPresenterAdvice(
                (com.bramenia.tutor.module.order.TransferableLessonListPresenter) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
        return null;
    }
}
