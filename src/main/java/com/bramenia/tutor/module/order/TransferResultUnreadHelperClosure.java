/*
 * Proceeds into TransferLessonResultFragment.getCustomerServiceUnreadHelperImpl using the fragment
 * and join point from this.state, and returns that call's value as run's result.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultUnreadHelperClosure extends AroundClosure {
    public TransferResultUnreadHelperClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return TransferLessonResultFragment.getCustomerServiceUnreadHelperImpl((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
