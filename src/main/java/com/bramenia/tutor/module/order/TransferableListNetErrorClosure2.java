/*
 * Proceeds into TransferableLessonListFragment.logQualityLogPageErrorBody with the stored fragment
 * and NetApiException, followed by the JoinPoint.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListNetErrorClosure2 extends AroundClosure {
    public TransferableListNetErrorClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The exception object in slot 1 is forwarded without being inspected, and run returns
        // null whatever the body does.
        com.bramenia.tutor.module.order.TransferableLessonListFragment.logQualityLogPageErrorBody(
                (com.bramenia.tutor.module.order.TransferableLessonListFragment) temp[0],
                (com.bramenia.tutor.infra.api.base.NetApiException) temp[1],
                (org.aspectj.lang.JoinPoint) temp[2]
        );
        return null;
    }
}
