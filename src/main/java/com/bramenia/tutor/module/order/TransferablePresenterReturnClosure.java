/*
 * Runs TransferableLessonListPresenter.coroutineContextAdvice for the stored presenter and hands
 * back whatever it returns.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferablePresenterReturnClosure extends AroundClosure {
    public TransferablePresenterReturnClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Unlike the void closures, this result is passed straight out of run instead of being
        // replaced by null.
        return com.bramenia.tutor.module.order.TransferableLessonListPresenter.coroutineContextAdvice(
                (com.bramenia.tutor.module.order.TransferableLessonListPresenter) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
    }
}
