/*
 * Replays TransferableLessonListPresenter.fetchDataAdvice with the presenter, a String, an int, an
 * ApiClient.ResultListener and the JoinPoint from the saved state.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferablePresenterIntCallbackClosure extends AroundClosure {
    public TransferablePresenterIntCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // Slot 2 is unboxed by Conversions.intValue, with null read as 0. The ResultListener is
        // only passed through, so any callbacks on it come from fetchDataAdvice.
        com.bramenia.tutor.module.order.TransferableLessonListPresenter.fetchDataAdvice(
                (com.bramenia.tutor.module.order.TransferableLessonListPresenter) temp[0],
                (java.lang.String) temp[1],
                org.aspectj.runtime.internal.Conversions.intValue(temp[2]),
                (com.bramenia.tutor.infra.api.base.ApiClient.ResultListener) temp[3],
                (org.aspectj.lang.JoinPoint) temp[4]
        );
        return null;
    }
}
