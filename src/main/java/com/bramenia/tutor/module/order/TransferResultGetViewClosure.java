/*
 * Proceeds into getViewImpl and returns its result to the advice; state slot 0 must hold the
 * presenter and slot 1 the join point.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultGetViewClosure extends AroundClosure {
    public TransferResultGetViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultPresenter transferLessonResultPresenter = (TransferLessonResultPresenter) state[0];
        return TransferLessonResultPresenter.getViewImpl(transferLessonResultPresenter, (JoinPoint) state[1]);
    }
}
