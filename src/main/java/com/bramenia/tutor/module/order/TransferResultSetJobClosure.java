/*
 * AspectJ closure that proceeds into setJobImpl, passing the coroutine Job from state slot 1 for
 * the presenter in slot 0, with the join point in slot 2.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultSetJobClosure extends AroundClosure {
    public TransferResultSetJobClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultPresenter transferLessonResultPresenter = (TransferLessonResultPresenter) state[0];
        TransferLessonResultPresenter.setJobImpl(transferLessonResultPresenter, (kotlinx.coroutines.Job) state[1], (JoinPoint) state[2]);
        return null;
    }
}
