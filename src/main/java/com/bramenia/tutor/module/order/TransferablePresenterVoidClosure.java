/*
 * Calls TransferableLessonListPresenter.onDestroyAdvice with the presenter captured at
 * construction when around advice proceeds.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferablePresenterVoidClosure extends AroundClosure {
    public TransferablePresenterVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // A wrong type in slot 0 throws ClassCastException here, before onDestroyAdvice starts.
        com.bramenia.tutor.module.order.TransferableLessonListPresenter.onDestroyAdvice(
                (com.bramenia.tutor.module.order.TransferableLessonListPresenter) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
        // null is returned because nothing from the body reaches the caller.
        return null;
    }
}
