/*
 * Proceeds into TransferLessonResultFragment.getPresenterImpl for the stored fragment and join
 * point, and returns its result unchanged as run's Object.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultPresenterClosure extends AroundClosure {
    public TransferResultPresenterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return TransferLessonResultFragment.getPresenterImpl((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
