/*
 * Proceeds into TransferLessonResultFragment.showLoadingImpl for the fragment and join point in
 * slots 0 and 1, then returns null to the advice.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultLoadingClosure extends AroundClosure {
    public TransferResultLoadingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        TransferLessonResultFragment.showLoadingImpl((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
