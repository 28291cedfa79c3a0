/*
 * Proceeds from AspectJ advice into the presenter's customer service click body, taking the
 * presenter from state slot 0 and the join point from slot 1; null is the only value returned to
 * the advice.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultCustomerServiceClosure extends AroundClosure {
    public TransferResultCustomerServiceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultPresenter transferLessonResultPresenter = (TransferLessonResultPresenter) state[0];
        TransferLessonResultPresenter.onCustomerServiceClickImpl(transferLessonResultPresenter, (JoinPoint) state[1]);
        return null;
    }
}
