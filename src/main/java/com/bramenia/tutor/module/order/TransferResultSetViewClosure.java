/*
 * Hands the presenter in state slot 0, the TransferLessonResultView in slot 1 and the join point
 * in slot 2 to setViewImpl; the args given to run are not consulted.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultSetViewClosure extends AroundClosure {
    public TransferResultSetViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultPresenter transferLessonResultPresenter = (TransferLessonResultPresenter) state[0];
        TransferLessonResultPresenter.setViewImpl(transferLessonResultPresenter, (TransferLessonResultView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
