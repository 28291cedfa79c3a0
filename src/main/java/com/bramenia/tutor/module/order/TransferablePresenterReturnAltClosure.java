/*
 * Proceeds into TransferableLessonListPresenter.dataParserAdvice for the saved presenter and
 * returns its result as run's value.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.runtime.internal.AroundClosure;

public class TransferablePresenterReturnAltClosure extends AroundClosure {
    public TransferablePresenterReturnAltClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = this.state;
        // The result is returned without conversion, so the caller receives exactly the reference
        // the body produced.
        return com.bramenia.tutor.module.order.TransferableLessonListPresenter.dataParserAdvice(
                (com.bramenia.tutor.module.order.TransferableLessonListPresenter) temp[0],
                (org.aspectj.lang.JoinPoint) temp[1]
        );
    }
}
