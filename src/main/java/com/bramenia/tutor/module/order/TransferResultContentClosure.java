/*
 * Lets around advice proceed into TransferLessonResultFragment.showContentImpl with the fragment
 * in slot 0 and the join point in slot 1. run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultContentClosure extends AroundClosure {
    public TransferResultContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        TransferLessonResultFragment.showContentImpl((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
