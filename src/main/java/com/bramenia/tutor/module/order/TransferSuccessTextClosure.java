/*
 * Proceeds into TransferLessonResultFragment.getTransferSuccessText for the stored fragment and
 * join point, and returns its value unchanged from run.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferSuccessTextClosure extends AroundClosure {
    public TransferSuccessTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return TransferLessonResultFragment.getTransferSuccessText((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
