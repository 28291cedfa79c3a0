/*
 * AspectJ closure that proceeds into getCoroutineContextImpl for the presenter held in state slot
 * 0, with the join point in slot 1, and hands the body's return value straight back to the advice.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultCoroutineContextClosure extends AroundClosure {
    public TransferResultCoroutineContextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultPresenter transferLessonResultPresenter = (TransferLessonResultPresenter) state[0];
        return TransferLessonResultPresenter.getCoroutineContextImpl(transferLessonResultPresenter, (JoinPoint) state[1]);
    }
}
