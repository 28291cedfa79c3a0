/*
 * Lets around advice proceed into TransferLessonResultFragment.onPauseImpl with the stored
 * fragment and join point. run declares Throwable so that call's exceptions pass through.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultPauseClosure extends AroundClosure {
    public TransferResultPauseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        TransferLessonResultFragment.onPauseImpl((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
