/*
 * Counterpart of the attach-view closure for detaching: run casts slot 0 to the presenter and slot
 * 1 to the result view, passes the join point from slot 2 to detachViewImpl, and returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultDetachViewClosure extends AroundClosure {
    public TransferResultDetachViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultPresenter transferLessonResultPresenter = (TransferLessonResultPresenter) state[0];
        TransferLessonResultPresenter.detachViewImpl(transferLessonResultPresenter, (TransferLessonResultView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
