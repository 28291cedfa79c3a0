/*
 * Lets advice around loading the transfer result reach loadTransferResultImpl; the presenter sits
 * in state slot 0, the join point in slot 1, and run always returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultLoadClosure extends AroundClosure {
    public TransferResultLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultPresenter transferLessonResultPresenter = (TransferLessonResultPresenter) state[0];
        TransferLessonResultPresenter.loadTransferResultImpl(transferLessonResultPresenter, (JoinPoint) state[1]);
        return null;
    }
}
