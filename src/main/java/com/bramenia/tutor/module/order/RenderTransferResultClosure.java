/*
 * Proceeds into TransferLessonResultFragment.renderTransferResultImpl for the stored fragment,
 * String and join point. Each slot is cast, so a wrongly ordered array fails with
 * ClassCastException.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderTransferResultClosure extends AroundClosure {
    public RenderTransferResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        TransferLessonResultFragment.renderTransferResultImpl((TransferLessonResultFragment) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
