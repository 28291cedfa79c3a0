/*
 * Lets AspectJ around advice proceed into the presenter's attach-view body: run pulls the
 * presenter, the TransferLessonResultView and the join point from state slots 0 to 2, and returns
 * null because the body yields nothing.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultAttachViewClosure extends AroundClosure {
    public TransferResultAttachViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferLessonResultPresenter transferLessonResultPresenter = (TransferLessonResultPresenter) state[0];
        TransferLessonResultPresenter.attachViewImpl(transferLessonResultPresenter, (TransferLessonResultView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
